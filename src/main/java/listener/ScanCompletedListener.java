/*
 * Media-scanner callback that, once a saved file has been scanned, broadcasts a media-scan intent
 * for its Uri. It then posts a toast with the save location to the main thread.
 */
package listener;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.dialog.SavedToastRunnable;

import com.nornenia.app.databinding.DialogSaveFileBinding;

/**
 * After a download from the save-file dialog has been scanned: asks the gallery to index it and
 * shows where it was saved (the folder and the typed name).
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    private final Context context;
    private final String dir;
    private final DialogSaveFileBinding binding;

    public ScanCompletedListener(Context context, String dir, DialogSaveFileBinding binding) {
        this.context = context;
        this.dir = dir;
        this.binding = binding;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(uri));
        // The message joins dir with the dialog's text as it is when the scan completes. It is
        // posted to the main looper so the toast shows from the UI thread, whichever thread
        // delivers the scan result.
        new Handler(Looper.getMainLooper()).post(new SavedToastRunnable(context, "手机储存" + dir + binding.textInputEditText.getText()));
    }
}
