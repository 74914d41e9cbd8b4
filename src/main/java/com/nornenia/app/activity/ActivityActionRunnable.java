/*
 * Runs one deferred action chosen by type and casts target to fit it. Type 0 loads the game list
 * and type 1 blurs a picture, both through static methods on those activities. Type 2 saves the
 * current system wallpaper as a timestamped PNG and reports the result on the UI thread. Any other
 * type turns a loading controller on.
 */
package com.nornenia.app.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.ParcelFileDescriptor;

import androidx.core.content.ContextCompat;
import androidx.activity.SaveFailedToast;

import loading.LoadingController;
import app.dialog.SavedToastRunnable;
import util.DialogHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ActivityActionRunnable implements Runnable {
    /**
     * Picks the branch in run; a target of the wrong class makes run throw ClassCastException.
     */
    public final int type;
    public final Object target;

    public ActivityActionRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                GameSearchActivity.loadGameList((GameSearchActivity) this.target);
                break;
            case 1:
                PictureBlurActivity.blurPicture((PictureBlurActivity) this.target);
                break;
            case 2:
                // Type 2 needs an Activity here, since the results are posted with runOnUiThread.
                Context context = (Context) this.target;
                try {
                    WallpaperManager wallpapermanager = WallpaperManager.getInstance(context);
                    ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
                    ParcelFileDescriptor parcelfiledescriptor = wallpapermanager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelfiledescriptor.getFileDescriptor());
                    try {
                        // The bitmap is already decoded, so a failed close is only logged and the
                        // save goes on.
                        parcelfiledescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The name holds the date and time to the millisecond. A save on 2024-05-01
                    // at 14:05:09.250 gives Image-2024-05-01-14-05-09-250.png.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
                    String dir = "/酷盒/图片/";
                    String fileName = "Image-" + format.format(new Date()) + ".png";
                    String path = DialogHelper.saveBitmap(bitmap, dir, fileName);
                    // A null path from saveBitmap skips the media scan and closes the loading
                    // dialog here; a saved path goes to the media scanner together with a
                    // listener.
                    if (path != null) {
                        MediaScannerConnection.scanFile(context, new String[]{path}, null, new app.dialog.MediaScanListener(context));
                    } else {
                        DialogHelper.loadingDialog.dismiss();
                    }
                    ((Activity) context).runOnUiThread(new SavedToastRunnable(context, path));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogHelper.loadingDialog.dismiss();
                    ((Activity) context).runOnUiThread(new SaveFailedToast(2, context));
                    return;
                }
            default:
                ((LoadingController) this.target).setLoading(true);
                break;
        }
    }
}
