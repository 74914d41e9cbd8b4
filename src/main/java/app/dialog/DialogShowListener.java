/*
 * Attaches button handlers to an edit dialog when it is shown, the point at which its buttons
 * exist. The mode set at construction picks the set: mode 0 wires the positive and neutral
 * buttons, mode 1 the positive and negative buttons, both with the stored Context. Any other mode
 * hands the work to HomeToolsFragment.setupEditDialogButtons; the fragment constructor always sets
 * that mode to 2.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.activity.DialogActionListener2;
import com.nornenia.app.activity.DialogClickListener7;
import com.nornenia.app.activity.DialogDismissClickListener;
import com.nornenia.app.activity.DialogDismissListener2;
import com.nornenia.app.databinding.DialogEditBinding;
import com.nornenia.app.fragment.HomeToolsFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final AlertDialog dialog;
    public final DialogEditBinding binding;
    /**
     * Holds a Context for modes 0 and 1 and a HomeToolsFragment for mode 2; onShow casts it by
     * mode, so mode and object must match or the cast throws ClassCastException.
     */
    public final Object extra;

    /**
     * The caller picks the mode; CustomDpiClickListener passes 1.
     */
    public DialogShowListener(AlertDialog alertDialog, DialogEditBinding binding, Context context, int i) {
        this.mode = i;
        this.dialog = alertDialog;
        this.binding = binding;
        this.extra = context;
    }

    public DialogShowListener(AlertDialog alertDialog, DialogEditBinding binding, HomeToolsFragment toolsFragment) {
        this.mode = 2;
        this.extra = toolsFragment;
        this.dialog = alertDialog;
        this.binding = binding;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = mode;
        DialogEditBinding binding = this.binding;
        AlertDialog dialog = this.dialog;
        Object context = this.extra;
        switch (i) {
            case 0:
                Context context1 = (Context) context;
                // A listener set straight on the button replaces the dialog's own button handling,
                // so a click leaves the dialog open unless the new handler dismisses it.
                View button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View button2 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                button.setOnClickListener(new DialogClickListener7(binding, context1, dialog, 2));
                button2.setOnClickListener(new DialogDismissClickListener(dialog, 2));
                break;
            case 1:
                Context context2 = (Context) context;
                View button3 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View button4 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                button3.setOnClickListener(new DialogActionListener2(binding, dialog, context2, 3));
                button4.setOnClickListener(new DialogDismissListener2(dialog, 2));
                break;
            default:
                HomeToolsFragment.setupEditDialogButtons((HomeToolsFragment) context, dialog, binding, dialogInterface);
                break;
        }

    }

}
