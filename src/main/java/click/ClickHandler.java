/*
 * The fragment, dialog and row map are captured when the dialog is built. A click uses them once:
 * it leaves the dialog and starts the browser screen with the page address in the 网址 extra.
 */
package click;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.activity.BrowserActivity;
import com.nornenia.app.activity.disk.PanFourFragment;

import java.util.HashMap;

/**
 * 打开 on a PanFourFragment result: closes the dialog and opens the aipanso share page in the
 * browser.
 */
public final class ClickHandler implements View.OnClickListener {
    public final PanFourFragment fragment;
    public final AlertDialog dialog;
    public final HashMap data;

    public ClickHandler(PanFourFragment fragment, AlertDialog dialog, HashMap data, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the browser starts so it is not left open behind it. The
        // row's url value is a path appended to the site root, so a missing value appends the text
        // null.
        dialog.dismiss();
        fragment.startActivity(new Intent(fragment.context, BrowserActivity.class)
                .putExtra("网址", "https://www.aipanso.com" + data.get("url")));
    }
}
