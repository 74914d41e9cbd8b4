/*
 * Handles a dialog click by opening a second dialog where the user types a custom DPI value. The
 * passed-in edit binding becomes the dialog's view, input is limited to digits, the field's error
 * clears on each edit, and the button handlers are attached in DialogShowListener mode 1 once the
 * dialog shows. The window is then widened to nine tenths of the screen width.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.DialogWindows;

import com.nornenia.app.databinding.DialogEditBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class CustomDpiClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final DialogEditBinding binding;

    public CustomDpiClickListener(Context context, DialogEditBinding binding) {
        this.context = context;
        this.binding = binding;
    }


    //弹出自定义DPI输入对话框
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        // Both buttons get null listeners here; the working handlers are attached on show, because
        // getButton only returns the buttons once the dialog is shown.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setTitle("自定义DPI");
        dialog.setMessage("请合理输入数值，建议300到600之间");
        DialogEditBinding binding = this.binding;
        dialog.setView(binding.getRoot());
        binding.textInputLayout.setHint("请输入DPI值");
        binding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.textInputEditText.addTextChangedListener(new ErrorClearWatcher(binding));
        dialog.setOnShowListener(new DialogShowListener(dialog, binding, context, 1));
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Integer division runs first: 1080 / 10 * 9 = 972, and for 1085 pixels the result is
        // still 972, since the remainder is dropped.
        int dialogWidth = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        lp.width = dialogWidth;
        DialogWindows.apply(dialog, lp, 2131886374);
    }
}
