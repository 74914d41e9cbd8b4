package androidx.core.widget;

import android.content.Context;

import toast.ToastHelper;

/**
 * The app's own failure notice for a wallpaper save, posted to the UI thread; kept under the name
 * its files call.
 */
public final class ufeafufeb5u62aufedd_2 implements Runnable {
    public final int kind;
    public final Context context;

    public ufeafufeb5u62aufedd_2(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        ToastHelper.error(context, "保存失败").show();
    }
}
