/*
 * A click handler whose branch is fixed when it is built: the stored action code picks the same
 * path on every click. Codes 0 and 1 behave alike, and any other code passes the clicked view on
 * as well.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.fragment.HomeFragment;

//按 action 关闭对话框，其余情况交给 HomeFragment 处理
public final class DialogActionListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int action;

    @Override
    public final void onClick(View view) {
        int i = action;
        AlertDialog alertDialog = dialog;
        switch (i) {
            case 0:
                alertDialog.dismiss();
                break;
            case 1:
                alertDialog.dismiss();
                break;
            default:
                HomeFragment.dismissDialog(this.dialog, view);
                break;
        }
    }

    public DialogActionListener(AlertDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

}
