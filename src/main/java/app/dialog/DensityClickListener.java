/*
 * Applies the display density picked in a single-choice list dialog. On click it reads the checked
 * row and, if root is available, runs a wm density shell command for that row. Without root it
 * opens a notice dialog at eight tenths of the screen width, with two buttons inside its layout.
 * Nothing happens when no row is checked.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.DialogWindows;

import com.nornenia.app.activity.DialogClickListener6;
import com.nornenia.app.activity.DialogDismissListener3;
import com.nornenia.app.databinding.DialogPermissionBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import util.RootShell;

public final class DensityClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        // The position argument is not used; the checked row of the list decides, and it is -1
        // when no row is checked.
        int position1 = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (position1 != -1) {
            if (RootShell.isRootAvailable()) {
                //通过执行 wm density 命令修改DPI数值
                if (position1 == 0) {
                    RootShell.exec("wm density 320");
                }
                if (position1 == 1) {
                    RootShell.exec("wm density 360");
                }
                if (position1 == 2) {
                    RootShell.exec("wm density 400");
                }
                if (position1 == 3) {
                    RootShell.exec("wm density 440");
                }
                if (position1 == 4) {
                    RootShell.exec("wm density 480");
                }
                if (position1 == 5) {
                    RootShell.exec("wm density 520");
                }
            } else {
                //没有Root权限时弹出提示对话框
                DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
                // Built without dialog buttons; button1 and button2 in the inflated layout take
                // their place.
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setView(binding.getRoot())
                        .create();
                dialog.show();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // For a 1080-pixel screen: 1080 / 10 * 8 = 864 pixels.
                int dialogWidth = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
                lp.width = dialogWidth;
                DialogWindows.apply(dialog, lp, 2131886374);
                binding.lottie.setAnimation("error.json");
                binding.title.setText("无Root权限");
                binding.subTitle.setText("当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行");
                binding.button1.setText("取消");
                binding.button2.setText("确定");
                binding.button1.setOnClickListener(new DialogDismissListener3(dialog, 3));
                binding.button2.setOnClickListener(new DialogClickListener6(dialog, 3));
            }
        }
    }

    public DensityClickListener(Context context) {
        this.context = context;
    }

}
