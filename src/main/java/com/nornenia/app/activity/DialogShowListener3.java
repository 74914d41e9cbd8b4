/*
 * Wires up a dialog once it is shown, with the setup chosen by kind. Kind 0 hands the dialog and
 * its data map to the sniffing activity. Other kinds attach click handlers to the positive and
 * neutral buttons of a disk fragment's dialog.
 */
package com.nornenia.app.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import click.ClickHandler;
import com.nornenia.app.activity.disk.PanFourFragment;

import java.util.HashMap;

public final class DialogShowListener3 implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object owner;
    public final AlertDialog dialog;
    public final HashMap data;

    public DialogShowListener3(Object owner, AlertDialog dialog, HashMap data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                // Passes both the stored dialog and the one the framework gives to onShow.
                SniffingActivity.onDialogShow((SniffingActivity) this.owner, this.dialog, this.data, dialog);
                break;
            default: {
                // Any kind other than 0 expects owner to be a PanFourFragment, and the cast
                // fails otherwise.
                PanFourFragment fragment = (PanFourFragment) this.owner;
                // Positive (-1) and neutral (-3) buttons get their own handlers
                View positiveButton = this.dialog.getButton(-1);
                View neutralButton = this.dialog.getButton(-3);
                // AlertDialog buttons exist only after show, so they are fetched here. Setting a
                // listener straight on a button replaces the default click handling that dismisses
                // the dialog.
                positiveButton.setOnClickListener(new ClickHandler(fragment, this.dialog, this.data, 0));
                neutralButton.setOnClickListener(new DialogButtonClickListener(this.dialog, 2));
                break;
            }
        }
    }
}
