/*
 * Click handler for buttons inside dialogs, routed by kind. Kind 0 copies a string to the
 * clipboard for BrowserXbActivity, kind 1 forwards to DrawActivity's seekbar dialog handler, and
 * any other kind forwards to HomeToolsFragment's edit dialog handler. Owner, binding and dialog
 * are fixed at construction, and the three-argument constructor always sets kind 2.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.databinding.DialogEditBinding;
import com.nornenia.app.databinding.DialogSeekbarBinding;
import com.nornenia.app.fragment.HomeToolsFragment;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * Holds a view binding for kinds 1 and 2, but the plain text to copy for kind 0.
     */
    public final Object binding;
    public final AlertDialog dialog;

    public DialogClickListener2(Object owner, AlertDialog dialog, Object binding, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    // Copies the text to the clipboard
                    BrowserXbActivity activity = (BrowserXbActivity) owner;
                    String text = (String) binding;
                    // The dialog is dismissed before the clipboard write, so it closes even if
                    // that write throws.
                    dialog.dismiss();
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("clipboard", text));
                    return;
                }
            case 1:
                DrawActivity.onSeekbarDialogClick((DrawActivity) owner, dialog, (DialogSeekbarBinding) binding, view);
                return;
            default:
                HomeToolsFragment.onEditDialogClick((HomeToolsFragment) owner, (DialogEditBinding) binding, dialog,
                        view);
                return;
        }
    }

    /**
     * Shortcut for the edit dialog case, equal to the main constructor with kind 2.
     */
    public DialogClickListener2(AlertDialog dialog, DialogEditBinding binding, HomeToolsFragment fragment) {
        this.kind = 2;
        this.owner = fragment;
        this.binding = binding;
        this.dialog = dialog;
    }
}
