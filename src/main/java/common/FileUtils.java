/*
 * Static helpers over java.io.File for storage paths, plus a way to turn a picked Uri into a
 * readable file path. getPathFromUri returns a file: Uri's own path. For any other Uri it copies
 * the content into the app cache.
 */
package common;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Paths under the external storage root, and the path of a picked file. */
public class FileUtils {
    /** The external storage directory, with no trailing slash. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean isExistFile(String path) {
        return new File(path).exists();
    }

    public static void makeDir(String path) {
        // mkdirs also creates missing parent folders. Its boolean result is ignored, so a failure
        // is silent.
        new File(path).mkdirs();
    }

    /** A file path for the Uri: its own path for file:, else a copy in the cache dir; null on failure. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The name comes from the Uri's hash, so picking the same Uri again overwrites the same
        // cache file.
        File file = new File(context.getCacheDir(), "picked-" + Math.abs(uri.toString().hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // A null stream from the resolver ends the loop at once. That leaves an empty file,
            // whose path is still returned.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
