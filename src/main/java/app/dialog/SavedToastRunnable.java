/*
 * Shows a toast that puts the saved-to prefix before the given path; it is posted with
 * runOnUiThread after a save.
 */
package app.dialog;

import android.content.Context;

import toast.ToastUtils;

public final class SavedToastRunnable implements Runnable {
    public final Context context;
    public final String message;

    public SavedToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        ToastUtils.makeText(context, "已保存到：" + message).show();
    }
}
