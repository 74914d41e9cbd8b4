/*
 * Routes a dialog button click to one of two static handlers chosen by kind: 0 goes to
 * AppDetailsActivity with data cast to String, and any other value goes to MovieDetailsActivity
 * with data cast to HashMap. The stored activity, dialog and data are passed along with the
 * clicked view.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.activity.movie.MovieDetailsActivity;
import com.nornenia.app.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

public final class ActivityDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final AlertDialog dialog;
    public final Serializable data;

    public ActivityDialogClickListener(BaseActivity activity, AlertDialog dialog, Serializable data, int kind) {
        this.kind = kind;  // kind 決定哪個 case
        this.activity = activity;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void onClick(View v) {

        // Every cast here is unchecked, so kind must agree with the runtime types given to the
        // constructor. For example, kind 0 with HashMap data throws ClassCastException on the
        // first click.
        switch (kind) {
        case 0:
            AppDetailsActivity.onDialogButtonClick((AppDetailsActivity) activity, dialog, (String) data, v);
            break;

        default:
            MovieDetailsActivity.onDialogButtonClick((MovieDetailsActivity) activity, dialog,(HashMap) data , v);
            break;
    }
        
    }
}
