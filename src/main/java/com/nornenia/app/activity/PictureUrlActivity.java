/*
 * Uploads a picked picture and shows the returned link, which the copy button puts on the
 * clipboard. onPicked passes the URI to upload. upload reads the whole file, previews it in the
 * view with id image, posts it Base64-encoded under a loading dialog and parses the reply as JSON;
 * only the url field reaches the done callback. Read errors stop before any request is sent, while
 * network and parse errors both end in one failure toast.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureUrlBinding;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import client.HttpClientFactory;
import http.HttpRequestBuilder;
import toast.ToastUtils;
import util.DialogHelper;
import util.Callback;

/**
 * Picture to link: uploads the picked picture and shows and copies its link. The upload goes to
 * the placeholder address data.example/upload, which answers the link as {"url": …}.
 */
public class PictureUrlActivity extends BaseActivity<ActivityPictureUrlBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片转链接");
        binding.ctl.setSubtitle("上传图片获取图片链接");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener4(9, this));
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPicked);
        binding.button1.setOnClickListener(new UrlLauncherClickListener(launcher, 1));
        binding.button2.setOnClickListener(new ViewClickListener(7, this));
    }

    private void onPicked(Uri uri) {
        // A cancelled picker gives null, and nothing happens then.
        if (uri == null) {
            return;
        }
        // done writes the link into the url field, which the copy button reads.
        upload(this, uri, "https://data.example/upload", new Callback(1) {
            @Override
            public void onSuccess(Object result) {
                binding.url.setText(String.valueOf(result));
            }
        });
    }

    /**
     * Shows the picture in the screen's image view and posts it (Base64 form field "image") behind
     * the loading dialog; the link goes to done.
     */
    static void upload(BaseActivity<?> activity, Uri uri, String url, Callback done) {
        HttpRequestBuilder request = HttpClientFactory.newBuilder();
        request.setUrl(url);
        // try-with-resources closes the stream on every path. A null stream from the resolver
        // throws NullPointerException, which the RuntimeException catch turns into the read-failed
        // toast.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream with −1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // NO_WRAP keeps the encoded form field free of line breaks.
            request.addParam("image", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            ((ImageView) activity.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size()));
        } catch (IOException | RuntimeException e) {
            ToastUtils.makeText(activity, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown only after the file has been read, and both reply branches dismiss
        // it.
        DialogHelper.showLoading(activity);
        request.post().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object result) {
                DialogHelper.loadingDialog.dismiss();
                try {
                    // The reply body must be JSON with a string url. A missing field or an
                    // unparsable body throws, and the exception is routed to onError.
                    done.onSuccess(new JSONObject(String.valueOf(result)).getString("url"));
                } catch (Exception e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Exception e) {
                DialogHelper.loadingDialog.dismiss();
                ToastUtils.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onCopyClick(View v) {
        // An empty field means no upload has succeeded yet, so there is nothing to copy.
        if (TextUtils.isEmpty(binding.url.getText())) {
            ToastUtils.makeText(context, "暂无链接", Toast.LENGTH_SHORT).show();
            return;
        }
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", binding.url.getText()));
        ToastUtils.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Static bridges that forward to the copy handler, back navigation and the picker.
     */
    public static void handleClick(PictureUrlActivity instance, View view) {
        instance.onCopyClick(view);
    }

    public static void onActionClick(PictureUrlActivity instance, View view) {
        instance.onBackPressed();
    }

    public static void launchPicker(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }
}
