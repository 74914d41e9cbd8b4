/*
 * Each download event maps to one abstract hook, so a subclass must implement all five even when
 * it ignores some.
 */
package callback;

/** Progress of a download.Downloader, reported on the main thread. */
public abstract class DownloadListener {
    public abstract void onStart();

    /** progress bytes written of max; at the end progress equals max. */
    public abstract void onProgress(long progress, long max);

    public abstract void onPause();

    /** The download stopped before the end (it failed). */
    public abstract void onCancel();

    public abstract void onRetry();
}
