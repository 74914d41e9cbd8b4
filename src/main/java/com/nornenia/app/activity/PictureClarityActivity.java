/*
 * Sends a picked picture to an enhancement service, shows the returned link, and saves the picture
 * behind that link as a PNG. onPicked hands the uri to PictureUrlActivity.upload with the service
 * address. Its callback writes the link into the text field and starts a worker thread running
 * save, which downloads, decodes and saves the picture before returning to the UI thread. The text
 * field's end icon copies whatever link the field holds.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureClarityBinding;

import java.io.InputStream;
import java.net.URL;

import toast.ToastUtils;
import util.DialogHelper;
import util.Callback;

/**
 * Clarity enhancement: uploads the picked picture to the enhancement service (the placeholder
 * address data.example/clarity, which answers the enhanced picture's link), shows the link,
 * whose end icon copies it, and saves the enhanced picture to /酷盒/图片/.
 */
public class PictureClarityActivity extends BaseActivity<ActivityPictureClarityBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片清晰度提升");
        binding.ctl.setSubtitle("提升模糊图片的清晰度");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ItemActionListener(2, this));
        binding.button1.setOnClickListener(new LauncherClickListener22(launcher, 0));
        binding.textInputLayout.setEndIconOnClickListener(new EndIconListener(4, this));
    }

    private void onPicked(Uri uri) {
        // A cancelled pick delivers a null uri, which ends the flow here before any upload.
        if (uri == null) {
            return;
        }
        // The callback's result is taken as the enhanced picture's link, turned to text with
        // String.valueOf.
        PictureUrlActivity.upload(this, uri, "https://data.example/clarity", new Callback(1) {
            @Override
            public void onSuccess(Object result) {
                binding.textInputEditText.setText(String.valueOf(result));
                // The download is network I/O, so it runs on its own thread rather than inside the
                // callback.
                new Thread(() -> save(String.valueOf(result))).start();
            }
        });
    }

    /** Runs on a worker thread: fetches the enhanced picture and saves it. */
    private void save(String url) {
        Bitmap bitmap = null;
        try (InputStream in = new URL(url).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed download or an undecodable reply leaves bitmap null, which skips saving and
        // ends in the save-failed toast on the UI thread.
        String path = bitmap == null ? null : DialogHelper.saveBitmap(bitmap, "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
        // bitmap is reassigned above, so the lambda needs this effectively final copy to capture
        // it.
        Bitmap shown = bitmap;
        runOnUiThread(() -> {
            if (path == null) {
                ToastUtils.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            binding.image.setImageBitmap(shown);
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            ToastUtils.makeText(context, "已保存到：" + path, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Copies the current text of the link field, including anything the user typed into it, not
     * only the returned link.
     */
    private void onCopyClick(View v) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", binding.textInputEditText.getText()));
        ToastUtils.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    public static void onClick(PictureClarityActivity instance, View view) {
        instance.onCopyClick(view);
    }

    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onImagePicked(PictureClarityActivity instance, Uri uri) {
        instance.onPicked(uri);
    }
}
