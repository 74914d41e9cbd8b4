/*
 * Background job with two modes chosen at construction. Mode 0 decodes the lock-screen wallpaper
 * to a bitmap, saves it as a PNG through DialogHelper.saveBitmap, asks the media scanner to index
 * the file and reports with a toast on the UI thread. Any other mode copies the installed package
 * file into external cache and opens a share chooser for it. Mode 0 closes the loading dialog its
 * caller showed; the share branch does not touch it.
 */
package app.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.activity.SaveFailedToast;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import util.DialogHelper;

public final class ShareRunnable implements Runnable {
    public final int mode;
    public final Context context;

    public ShareRunnable(Context context, int i) {
        this.mode = i;
        this.context = context;
    }


    @Override
    public final void run() {
        int i = this.mode;
        Context context = this.context;
        switch (i) {
            case 0:
                try {
                    //获取壁纸
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // If getWallpaperFile returns null, the next line throws, and the catch block
                    // dismisses the loading dialog and posts the failure toast.
                    ParcelFileDescriptor descriptor = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_LOCK);
                    //将壁纸解码为位图并保存为PNG文件
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
                    // Closed right after decoding, since the bitmap no longer needs it; a failed
                    // close is only logged and the save goes on.
                    try {
                        descriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The name uses the date and time of saving to the millisecond, e.g.
                    // Image-2024-05-01-14-05-09-250.png, so an earlier save keeps its file.
                    String path = DialogHelper.saveBitmap(bitmap, "/酷盒/图片/", "Image-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + ".png");
                    // When saveBitmap returns null no scan starts, so the loading dialog is
                    // dismissed here; otherwise MediaScanListener dismisses it once the scan ends.
                    if (path != null) {
                        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanListener(context));
                    } else {
                        DialogHelper.loadingDialog.dismiss();
                    }
                    ((Activity) context).runOnUiThread(new SavedToastRunnable(context, path));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception above, from reading, decoding or saving, ends here with the
                    // loading dialog closed.
                    DialogHelper.loadingDialog.dismiss();
                    ((Activity) context).runOnUiThread(new SaveFailedToast(3, context));
                }
                break;
            default:
                //将安装包复制到缓存目录并通过系统分享
                try {
                    // sourceDir is the path of the installed base package file.
                    File file = new File(context.getApplicationInfo().sourceDir);
                    // An existing file with the same name in external cache is overwritten. Both
                    // streams are closed also when the copy fails.
                    try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
                         BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(context.getExternalCacheDir(), context.getString(2131820600) + ".apk")))) {
                        // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the
                        // loop.
                        byte[] bytes = new byte[1024];
                        int len;
                        while ((len = in.read(bytes)) > 0) {
                            out.write(bytes, 0, len);
                        }
                    }
                    Uri uri;
                    // From API 24 a file URI passed in an intent throws FileUriExposedException,
                    // so a content URI from FileProvider is used; its authority, package name plus
                    // .fileprovider, must match the declared provider.
                    if (Build.VERSION.SDK_INT >= 24){
                        uri = FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", new File(context.getExternalCacheDir(), context.getString(2131820600) + ".apk"));
                    }else{
                        uri = Uri.fromFile(new File(context.getExternalCacheDir(), context.getString(2131820600) + ".apk"));
                    }
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM,uri);
                    intent.setType("application/vnd.android.package-archive");
                    // setFlags replaces all earlier flags, so the read grant is added afterwards
                    // with addFlags; that grant lets the receiving app open the content URI.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(intent,"分享文件"));
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                break;
        }
    }
}
