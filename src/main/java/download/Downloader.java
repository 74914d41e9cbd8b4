/*
 * Fetches one URL with HttpURLConnection on a new thread and writes it into the file called name
 * inside dir. Every listener call is posted through a main-looper Handler. onStart is posted
 * before the thread starts. After that come progress calls on whole-percent changes, and any
 * exception, HTTP error or short body ends in onCancel. With resume, the current file length is
 * sent as a Range header. The file is appended to only if the server answers 206.
 */
package download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import callback.DownloadListener;

/**
 * Downloads url into the folder dir (a file Uri) under the given name on a worker thread, and
 * reports to the listener on the main thread.
 */
public final class Downloader {
    private final String url;
    private final Uri dir;
    private final int timeoutSeconds;
    private final String name;
    private final boolean resume;
    /**
     * Posting through this Handler runs listener methods on the UI thread, whichever thread calls
     * start.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /** resume: continue a partly written file instead of starting it again. */
    public Downloader(String url, Uri dir, int timeoutSeconds, String name, boolean resume) {
        this.url = url;
        this.dir = dir;
        this.timeoutSeconds = timeoutSeconds;
        this.name = name;
        this.resume = resume;
    }

    public void start(DownloadListener listener) {
        main.post(listener::onStart);
        new Thread(() -> {
            File file = new File(dir.getPath(), name);
            long done = resume ? file.length() : 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // The timeout applies to connecting and to each read separately; for
                // HttpURLConnection, 0 means wait without limit.
                connection.setConnectTimeout(timeoutSeconds * 1000);
                connection.setReadTimeout(timeoutSeconds * 1000);
                if (done > 0) {
                    connection.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = connection.getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code);
                }
                // A server that ignores Range answers 200 with the whole file. The count then
                // restarts and the file is overwritten rather than appended.
                if (code != HttpURLConnection.HTTP_PARTIAL) {
                    done = 0;
                }
                long length = connection.getContentLengthLong();
                // total is -1 when the length is unknown. For a 206 reply the content length
                // covers only the rest, so the bytes already on disk are added: 4000 on disk plus
                // 6000 sent gives 10000.
                long total = length < 0 ? -1 : done + length;
                int percent = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, done > 0)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Only a changed percentage is reported, so 100 is reported once, at the end.
                        if (total > 0 && done * 100 / total != percent) {
                            percent = (int) (done * 100 / total);
                            long progress = done;
                            main.post(() -> listener.onProgress(progress, total));
                        }
                    }
                }
                // With a known size, anything short of it fails. With an unknown size, only an
                // empty body fails.
                if (total > 0 ? done < total : done == 0) {
                    throw new IOException("incomplete download");
                }
                if (total <= 0) {
                    // The size was not announced: the end is reported as 100%.
                    long size = done;
                    main.post(() -> listener.onProgress(size, size));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Every failure ends here as onCancel, and the partly written file stays on disk.
                // A later resume starts from that file's length.
                main.post(listener::onCancel);
            }
        }).start();
    }
}
