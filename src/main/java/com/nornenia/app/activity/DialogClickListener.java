/*
 * Routes a click from one of two dialogs to its action, using the kind set by whichever
 * constructor built the listener.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.disk.PanTwoFragment;
import com.nornenia.app.databinding.DialogEditBinding;

import java.util.HashMap;

/**
 * The constructor decides kind: 0 for the music search edit dialog, 1 for the PanTwoFragment
 * item dialog. onClick casts first and second by kind.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final AlertDialog dialog;

    public DialogClickListener(MusicSearchActivity activity, DialogEditBinding binding,
        AlertDialog dialog) {
        this.kind = 0;
        this.first = activity;
        this.second = binding;
        this.dialog = dialog;
    }

    /**
     * Here second holds the item map rather than a binding.
     */
    public DialogClickListener(PanTwoFragment fragment, AlertDialog dialog, HashMap item) {
        this.kind = 1;
        this.first = fragment;
        this.dialog = dialog;
        this.second = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 hands the edit binding, the dialog and the clicked view to the activity's
                // static search handler.
                MusicSearchActivity.onSearchClick(
                    (MusicSearchActivity) first,
                    (DialogEditBinding) second,
                    dialog,
                    view
                );
                break;
            default: {
                PanTwoFragment fragment = (PanTwoFragment) first;
                HashMap item = (HashMap) second;
                // The dialog is dismissed before the browser activity starts.
                dialog.dismiss();
                // Opens the share link in the browser
                FragmentActivity activity = fragment.context;
                // The link is a fixed host prefix plus the item's url with every "/s/" turned into
                // "/cv/", so "/s/abc" becomes the prefix plus "/cv/abc"; a missing url gives the
                // text "null".
                fragment.startActivity(new Intent(activity, BrowserActivity.class)
                    .putExtra("网址",
                        "https://www.maoliyun.com" + String.valueOf(item.get("url")).replace("/s/", "/cv/")));
                break;
            }
        }
    }
}
