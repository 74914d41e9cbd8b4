/*
 * Click handler that dismisses its dialog. Codes 0 and 1 and any other code all lead to the same
 * dismiss call, so every instance ends the same way on click.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int action;

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AppCompatDialog alertDialog = this.dialog;
        switch (i) {
            case 0:
                alertDialog.dismiss();
                break;
            case 1:
                alertDialog.dismiss();
                break;
            default:
                alertDialog.dismiss();
                break;
        }
    }

    public DismissClickListener(AlertDialog alertDialog, int i) {
        this.action = i;
        this.dialog = alertDialog;
    }

}
