/*
 * Saves a JPEG copy of a picked picture at the quality set by the slider and compares the two file
 * sizes. onPicked reads the whole picked file into memory, so its byte count is the original size,
 * and decodes it into source. onCompressClick writes source as JPEG into the external 酷盒/图片
 * folder, starts a media scan, and reports the sizes. Both run on the UI thread.
 */
package com.nornenia.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureCompressBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import toast.ToastUtils;
import util.DialogHelper;

/**
 * Re-encodes the picked picture as JPEG at the chosen quality and saves it to /酷盒/图片/,
 * showing both sizes.
 */
public class PictureCompressActivity extends BaseActivity<ActivityPictureCompressBinding> {
    private Bitmap source;
    /**
     * Byte size of the picked file as read, not of the decoded bitmap.
     */
    private long sourceSize;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片压缩");
        binding.ctl.setSubtitle("拖动滑块选择压缩质量");
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(5, this));
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new WebCallback(1, this));
        binding.button1.setOnClickListener(new ActivityClickListener4(7, launcher));
        binding.button2.setOnClickListener(new ActivityClickListener2(3, this));
    }

    private void onPicked(Uri uri) {
        if (uri == null) {
            return;
        }
        // If the picture cannot be decoded, decodeByteArray returns null and the getWidth call
        // throws. That lands in the same catch as a read error and shows the read-failed toast.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            sourceSize = bytes.size();
            // Decoding from the buffered bytes avoids opening the uri a second time just to
            // measure its size.
            source = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
            binding.image.setImageBitmap(source);
            binding.info.setText("原图：" + source.getWidth() + "×" + source.getHeight() + "，" + sourceSize / 1024 + " KB");
        } catch (Exception e) {
            ToastUtils.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void onCompressClick(View v) {
        if (source == null) {
            ToastUtils.makeText(context, "请先选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // mkdirs creates the folder if it is missing, so the FileOutputStream can open a file
        // inside it.
        File dir = new File(Environment.getExternalStorageDirectory(), "酷盒/图片");
        File file = new File(dir, "Image-" + DialogHelper.timestamp() + ".jpg");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality runs from 0 to 100; a slider at 0 is raised to 1.
            source.compress(Bitmap.CompressFormat.JPEG, Math.max(1, binding.seekbar.getProgress()), out);
        } catch (Exception e) {
            ToastUtils.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        // file.length is read after try-with-resources has closed the stream, so it reflects the
        // finished file. Sizes are whole KB by integer division; 1536 bytes shows as 1 KB.
        binding.info.setText("原图：" + sourceSize / 1024 + " KB，压缩后：" + file.length() / 1024 + " KB");
        ToastUtils.makeText(context, "已保存到：" + file.getPath(), Toast.LENGTH_SHORT).show();
    }

    public static void handleClick(PictureCompressActivity instance, View view) {
        instance.onCompressClick(view);
    }

    public static void onNavigationClick(PictureCompressActivity instance, View view) {
        instance.onBackPressed();
    }

    public static void onPickImageClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onImagePicked(PictureCompressActivity instance, Uri uri) {
        instance.onPicked(uri);
    }
}
