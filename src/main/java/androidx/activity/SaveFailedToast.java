/*
 * Shows the fixed save-failed text through ToastUtils, using the context captured at construction;
 * each call to run builds the toast and shows it at once.
 */
package androidx.activity;

import android.content.Context;

import toast.ToastUtils;

/** The failure notice of a wallpaper save, posted to the UI thread. */
public final class SaveFailedToast implements Runnable {
    public final int kind;
    public final Context context;

    public SaveFailedToast(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        ToastUtils.makeText(context, "保存失败").show();
    }
}
