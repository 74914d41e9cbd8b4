package common;

import android.os.Environment;

import java.io.File;

/** Paths under the external storage root; util.StorageUtils is another name of this class. */
public class FileUtils {
    /** The external storage directory, with no trailing slash. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getPublicDir() {
        return getRootPath();
    }

    public static boolean isExistFile(String path) {
        return new File(path).exists();
    }

    public static void makeDir(String path) {
        new File(path).mkdirs();
    }
}
