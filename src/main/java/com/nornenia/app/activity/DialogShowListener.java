/*
 * Wires up an AlertDialog's buttons at the moment it is shown, choosing the behaviour by a kind
 * code and two untyped payloads that are cast inside onShow. Kinds 0, 3 and 4 hand the work to an
 * activity's static show handler. Kind 2 and the fallback path attach click listeners to the
 * dialog's own buttons here. This work waits for onShow because AlertDialog creates its buttons
 * only when the dialog is shown, so the listener must be registered before show() is called.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.activity.disk.PanTwoFragment;
import com.nornenia.app.databinding.DialogEditBinding;

import java.util.HashMap;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object first;
    public final AlertDialog dialog;
    public final Object second;

    public DialogShowListener(Object first, AlertDialog dialog, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.dialog = dialog;
        this.second = second;
    }

    public DialogShowListener(Context context, AlertDialog alertDialog, DialogEditBinding dialogEditBinding) {
        // Fixes kind to 2, so callers that pass a context and an edit binding get the button
        // wiring of case 2.
        this(context, alertDialog, dialogEditBinding, 2);
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Kind 0 expects a MusicSearchActivity with its edit binding, kind 2 a context with the
        // QQ-account binding, kind 3 a MusicKwActivity with its edit binding and kind 4 a
        // SniffingActivity with a String. Any other kind expects a PanTwoFragment with the
        // item map.
        if (kind == 0) {
            MusicSearchActivity.onSearchDialogShow((MusicSearchActivity) first, dialog,
                    (DialogEditBinding) second, dialogInterface);
            // Returning here keeps kind 0 out of both the switch and the fallback below.
            return;
        }
        switch (kind) {
            case 2: {
                DialogEditBinding dialogEditBinding = (DialogEditBinding) second;
                Context context = (Context) first;
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                // Setting the button's own click listener replaces AlertDialog's default handling,
                // which would otherwise dismiss the dialog on every tap; the dialog is handed to
                // the new listener instead.
                positiveButton.setOnClickListener(new QqChatClickListener(dialogEditBinding, dialog, context, 2));
                negativeButton.setOnClickListener(new DialogClickListener3(dialog, 2));
                return;
            }
            case 3:
                MusicKwActivity.onEditDialogShow((MusicKwActivity) first, dialog, (DialogEditBinding) second, dialogInterface);
                return;
            case 4:
                SniffingActivity.onDialogShow((SniffingActivity) first, dialog, (String) second, dialogInterface);
                return;
        }
        // Kind 1 also reaches this path, because the switch has no case for it.
        PanTwoFragment fragment = (PanTwoFragment) first;
        HashMap<String, Object> item = (HashMap<String, Object>) second;
        // -1 and -3 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEUTRAL, so this path needs a
        // dialog built with a neutral button; the negative button keeps its default behaviour.
        View positiveButton = dialog.getButton(-1);
        View neutralButton = dialog.getButton(-3);
        positiveButton.setOnClickListener(new DialogClickListener(fragment, dialog, item));
        neutralButton.setOnClickListener(new DialogButtonClickListener(dialog, 2));
    }
}
