/*
 * Gathers the static helpers the screens call: a loading dialog, result and save dialogs,
 * substring and unit helpers, card and gradient styling, picture reading, PNG saving under the
 * root path, clipboard copy and a device description. The loading state is one static field.
 * showLoading writes it and isLoading reads it back, so whichever screen shows a dialog last
 * decides what every caller sees. Only showResult moves itself onto the main looper. The other
 * helpers run on the calling thread, so dialog and view helpers need the main thread there.
 */
package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.fragment.HomeToolsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import common.FileUtils;

/**
 * The app's shared static helper: one loading dialog, text and save dialogs, string, unit and
 * file helpers.
 */
public class DialogHelper {
    /** The loading dialog last shown. */
    public static AlertDialog loadingDialog;

    /**
     * Each call builds a new dialog and overwrites loadingDialog. An earlier dialog is left as it
     * was.
     */
    public static void showLoading(Context context) {
        // Not cancelable, so back or a touch outside does not close it; it stays until code
        // dismisses loadingDialog.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setMessage("加载中…")
                .setView(new ProgressBar(context))
                .setCancelable(false)
                .create();
        dialog.show();
        // Stored after show, so isLoading is already true when this returns.
        loadingDialog = dialog;
    }

    /** Whether the loading dialog is on screen; callers skip a new request while it is. */
    public static boolean isLoading() {
        // Null before the first showLoading, which counts as not loading.
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /** A title and message dialog with one button; posted to the main thread, as request callbacks call it. */
    public static void showResult(Context context, String title, String message) {
        // The builder is made inside the posted lambda, so context must still be usable when the
        // main looper gets to it.
        new Handler(Looper.getMainLooper()).post(() -> new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show());
    }

    /** The save-file dialog: asks for a name, then downloads url into the folder dir under the root path. */
    public static void showDownloadDialog(Context context, String title, String message, String url, String dir, String fileName) {
        // Forwards every argument unchanged to HomeToolsFragment.Download.
        HomeToolsFragment.Download(context, title, message, url, dir, fileName);
    }

    /** The text between start and end (both excluded); an empty end means up to the end. "" when not found. */
    public static String between(String text, String start, String end) {
        // Only the first occurrence of start counts; an empty start matches at 0.
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        // The end is searched only after start. For example, between("a[b]c", "[", "]") gives from
        // 2 and to 3, so the result is "b".
        int to = end.isEmpty() ? text.length() : text.indexOf(end, from);
        // When start is found but end is not, the result is "", not the rest of the text.
        return to < 0 ? "" : text.substring(from, to);
    }

    public static String replace(String text, String target, String replacement) {
        // Replaces every occurrence literally, not as a regular expression.
        return text.replace(target, replacement);
    }

    /**
     * Returns a float. For example, 10dp at density 2 gives 20.0.
     */
    public static float dp(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, int dp) {
        // The cast truncates, so adding 0.5 rounds positive values to the nearest pixel. For
        // example, 3dp at density 1.5 is 4.5, plus 0.5 is 5.0, which becomes 5.
        return (int) (dp(context, dp) + 0.5f);
    }

    /** Rounds the card's corners: top-left, top-right, bottom-right, bottom-left, in px. */
    public static void setCornerRadius(Context context, MaterialCardView card, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // Starts from the card's current shape, so its other settings are kept. The ints go in
        // unconverted, so callers pass px, for example from dp2px.
        card.setShapeAppearanceModel(card.getShapeAppearanceModel().toBuilder()
                .setTopLeftCornerSize(topLeft)
                .setTopRightCornerSize(topRight)
                .setBottomRightCornerSize(bottomRight)
                .setBottomLeftCornerSize(bottomLeft)
                .build());
    }

    /** A left-to-right gradient between two "#RRGGBB" colours as the view's background. */
    public static void setGradient(View view, String startColor, String endColor) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse; "#AARRGGBB"
        // is also accepted.
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}));
    }

    /**
     * Reads the picture the picker returned and hands it to picked; one that cannot be read shows
     * 图片读取失败. Nothing happens when uri is null (the picker was closed).
     */
    public static void readPicture(Context context, android.net.Uri uri, androidx.core.util.Consumer<Bitmap> picked) {
        if (uri == null) {
            return;
        }
        // Stays null when opening or decoding throws, so the check below turns both cases into the
        // same toast.
        Bitmap bitmap = null;
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = android.graphics.BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // a file that is not a picture decodes to null
        if (bitmap == null) {
            toast.ToastUtils.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // picked runs synchronously on the calling thread after decoding.
        picked.accept(bitmap);
    }

    /** The current date and time to the millisecond, as saved files are named: yyyy-MM-dd-HH-mm-ss-SSS. */
    public static String timestamp() {
        // A new formatter is made per call with the default locale and time zone. The fields are
        // zero-padded with the largest unit first, so the names sort by time. Two calls within one
        // millisecond give the same text.
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date());
    }

    /** Saves the bitmap as PNG to root path + dir + name; the file's path, or null on failure. */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        // concat adds no separator, so the root path or dir must supply the slash between them.
        File folder = new File(FileUtils.getRootPath().concat(dir));
        // The result of mkdirs is not checked; a folder that is still missing shows up as the
        // IOException below.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An existing file with this name is overwritten. PNG is lossless, so the quality 100
            // has no effect.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getPath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is null, and the new clip replaces whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static String getDeviceInfo() {
        // One labelled field per line, read from android.os.Build at each call.
        return "品牌：" + Build.BRAND
                + "\n型号：" + Build.MODEL
                + "\n制造商：" + Build.MANUFACTURER
                + "\n设备：" + Build.DEVICE
                + "\n硬件：" + Build.HARDWARE
                + "\nAndroid版本：" + Build.VERSION.RELEASE
                + "\nSDK版本：" + Build.VERSION.SDK_INT;
    }
}
