/*
 * Reads the saved file back from path into the host's result view, then reports the path in a
 * toast; the host and path are fixed at construction.
 */
package com.nornenia.app.activity;

import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;

import toast.ToastUtils;

/**
 * Kind 1 is PictureHideActivity's last step after its picture is saved and scanned: it shows the
 * saved picture and its path.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final PictureHideActivity host;
    public final String path;

    public ActivityRunnable(int kind, PictureHideActivity host, String path) {
        this.kind = kind;
        this.host = host;
        this.path = path;
    }

    @Override
    public void run() {
        // try-with-resources closes the stream even if decoding fails. A file that cannot be
        // decoded gives null, which clears the image. A read error is only logged, so the toast
        // below still appears.
        try (FileInputStream in = new FileInputStream(path)) {
            host.binding.result.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        ToastUtils.makeText(host, "已保存到：" + path, Toast.LENGTH_SHORT).show();
    }
}
