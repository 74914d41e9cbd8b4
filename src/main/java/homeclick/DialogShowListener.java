/*
 * Defers edit-dialog setup until Android reports the AlertDialog as shown, then passes the stored
 * dialog, binding and fragment to HomeFragment.setupDialogButtons.
 */
package homeclick;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.databinding.DialogEditBinding;
import com.nornenia.app.fragment.HomeFragment;

/**
 * Wires the buttons of HomeFragment's edit dialog once it is shown, when they exist.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DialogEditBinding binding;
    public final HomeFragment fragment;

    /**
     * Only stores references, so it must be registered before show() or onShow never fires for
     * that showing.
     */
    public DialogShowListener(AlertDialog dialog, DialogEditBinding binding, HomeFragment fragment) {
        this.dialog = dialog;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Forwards the received interface too; setupDialogButtons decides its use.
        HomeFragment.setupDialogButtons(fragment, dialog, binding, dialogInterface);
    }
}
