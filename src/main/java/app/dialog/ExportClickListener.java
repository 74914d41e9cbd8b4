/*
 * Starts an export chosen in a single-choice list dialog. It shows the shared loading dialog, then
 * runs the work on a new thread: row 0 through ActivityActionRunnable with code 2, and row 1
 * through ShareRunnable mode 0, which saves the lock-screen wallpaper.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.activity.ActivityActionRunnable;

import util.DialogHelper;

public final class ExportClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public ExportClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        int position1 = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        // With no row checked (-1), no loading dialog appears and no thread starts.
        if (position1 != -1) {
            Context context = this.context;
            DialogHelper.showLoading(context);
            if (position1 == 0) {
                new Thread(new ActivityActionRunnable(2, context)).start();
            }
            if (position1 == 1) {
                new Thread(new ShareRunnable(context, 0)).start();
            }
        }
    }

}
