/*
 * Wires up a dialog at the moment it is shown, in one of two modes fixed by which constructor ran.
 * The SniffingActivity constructor sets kind 0 and defers to SniffingActivity.onDialogShow. The
 * edit-binding constructor sets kind 1 and attaches its own listeners to the positive and negative
 * buttons. The first and second fields hold different types in each mode, so they are cast back
 * only inside the matching case.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.databinding.DialogEditBinding;

import java.util.HashMap;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object first, second;
    public final AlertDialog dialog;

    public DialogShowListener2(SniffingActivity a, AlertDialog dialog, HashMap second) {
        this.kind = 0;
        this.first = a;
        this.dialog = dialog;
        this.second = second;
    }

    public DialogShowListener2(Context context, AlertDialog dialog, DialogEditBinding binding) {
        this.kind = 1;
        this.dialog = dialog;
        this.first = binding;
        this.second = context;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

        switch (kind) {
            case 0:
                SniffingActivity.onDialogShow((SniffingActivity) first, dialog, (HashMap) second, dialogInterface);
                break;
            default:
                // The buttons are looked up in onShow because AlertDialog creates them as part of
                // being shown. Setting a View listener on a button replaces the default handler,
                // so the dialog no longer closes on its own when the button is pressed.
                View confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
              
                confirmButton.setOnClickListener(new DialogActionListener((DialogEditBinding) first, dialog, (Context)second,3));
                cancelButton.setOnClickListener(new DialogClickListener3(dialog, 2));
                break;
        }

    }
}
