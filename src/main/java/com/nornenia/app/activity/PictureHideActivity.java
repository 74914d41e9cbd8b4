/*
 * Builds a hidden picture from two picked pictures and reports progress while it works. The two
 * click entry points record in picking which slot the next result fills, then launch their picker;
 * onPicked stores the decoded bitmap in that slot and marks it ready. onMakeClick runs only when
 * both slots are ready and no build is running. It sets isMaking and runs make on a worker thread,
 * which posts progress and then hands the finished bitmap back through ActivityTaskRunnable. grey
 * and pixel are the per-pixel arithmetic.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureHideBinding;

import toast.ToastUtils;
import util.DialogHelper;

/**
 * Hidden picture: one PNG that shows the first picture on a white background and the second on a
 * black one. The first is lifted to grey 128–255, the second pressed to 0–127, and each pixel's
 * alpha and grey are solved so that both backgrounds blend to their picture.
 */
public class PictureHideActivity extends BaseActivity<ActivityPictureHideBinding> {
    /**
     * isMaking blocks new picks and a second build while a result is being computed.
     */
    public boolean isInputImage1Ready, isInputImage2Ready, isMaking;
    private Bitmap image1, image2;
    // which picture the next picker result is for
    private int picking;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("隐藏图制作");
        binding.ctl.setSubtitle("白底显示表图，黑底显示里图");
        binding.toolbar.setNavigationOnClickListener(new ToolsClickListener(5, this));
        ActivityResultLauncher launcher1 = registerForActivityResult(new ActivityResultContracts.GetContent(), new DispatchCallback(5, this));
        ActivityResultLauncher launcher2 = registerForActivityResult(new ActivityResultContracts.GetContent(), new ItemActionListener(0, this));
        binding.button1.setOnClickListener(new LauncherClickListener3(launcher1, 0));
        binding.button2.setOnClickListener(new LauncherClickListener22(launcher2, 1));
        binding.button3.setOnClickListener(new ActivityClickListener4(8, this));
    }

    /**
     * Walks the wrapper chain from the view's context to find the owning activity. The view must
     * belong to this activity, or the chain ends in a failed cast.
     */
    private static PictureHideActivity of(View v) {
        Context c = v.getContext();
        while (!(c instanceof PictureHideActivity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (PictureHideActivity) c;
    }

    private void onPicked(Uri uri) {
        // While a build is running, picks are ignored so the bitmaps the worker is reading are not
        // replaced.
        if (isMaking) {
            return;
        }
        DialogHelper.readPicture(context, uri, bitmap -> {
            // Any value of picking other than 1 fills the second slot.
            if (picking == 1) {
                image1 = bitmap;
                isInputImage1Ready = true;
                binding.image1.setImageBitmap(bitmap);
            } else {
                image2 = bitmap;
                isInputImage2Ready = true;
                binding.image2.setImageBitmap(bitmap);
            }
        });
    }

    private void onMakeClick(View v) {
        if (isMaking) {
            return;
        }
        if (!isInputImage1Ready || !isInputImage2Ready) {
            ToastUtils.makeText(context, "请先选择两张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is set on the UI thread before the worker starts, so a second tap already sees
        // it.
        isMaking = true;
        new Thread(() -> {
            Bitmap result = make(image1, image2);
            runOnUiThread(new ActivityTaskRunnable(1, this, result));
        }).start();
    }

    /** Runs on a worker thread and reports its progress by row. */
    private Bitmap make(Bitmap top, Bitmap hidden) {
        int w = top.getWidth(), h = top.getHeight();
        // The first picture sets the output size; the second is stretched to match it, so a and b
        // line up index for index.
        Bitmap inner = Bitmap.createScaledBitmap(hidden, w, h, true);
        int[] a = new int[w * h];
        int[] b = new int[w * h];
        top.getPixels(a, 0, w, 0, 0, w, h);
        inner.getPixels(b, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = y * w; x < (y + 1) * w; x++) {
                a[x] = pixel(grey(a[x]), grey(b[x]));
            }
            // Progress is posted about 100 times per build; for h = 1080 that is every 10 rows.
            // When h is under 100, max(1, …) posts every row instead of dividing by zero.
            if (y % Math.max(1, h / 100) == 0) {
                runOnUiThread(new ProgressUpdateRunnable(this, y / (float) h));
            }
        }
        runOnUiThread(new ProgressUpdateRunnable(this, 1f));
        return Bitmap.createBitmap(a, w, h, Bitmap.Config.ARGB_8888);
    }

    static int grey(int c) {
        // Weighted luma with weights 299, 587 and 114 that sum to 1000, so the result stays within
        // 0–255; white gives 255.
        return (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
    }

    /** On white the pixel blends to 128 + top/2, on black to hidden/2. */
    static int pixel(int top, int hidden) {
        // For example, top 200 and hidden 100 give light 228 and dark 50, so alpha = 255 − 228 +
        // 50 = 77 and g = 50·255/77 = 165. Over black, 165·77/255 ≈ 50. Over white, 50 + (255 −
        // 77) = 228.
        int light = 128 + top / 2;
        int dark = hidden / 2;
        // light is at least 128 and dark at most 127, so alpha lies in 0–254. The floor of 1
        // avoids dividing by zero when light is 255 and dark is 0. Because dark never exceeds
        // alpha, g stays within 255.
        int alpha = Math.max(1, 255 - light + dark);
        int g = Math.min(255, dark * 255 / alpha);
        return alpha << 24 | g << 16 | g << 8 | g;
    }

    public static void handleClick(PictureHideActivity instance, View view) {
        instance.onMakeClick(view);
    }

    public static void onToolsClick(PictureHideActivity instance, View view) {
        instance.onBackPressed();
    }

    public static void onPickFirstClick(ActivityResultLauncher launcher, View view) {
        // The slot is chosen before launching, because the picker result itself does not say which
        // button asked for it.
        of(view).picking = 1;
        launcher.launch("image/*");
    }

    public static void onPickSecondClick(ActivityResultLauncher launcher, View view) {
        of(view).picking = 2;
        launcher.launch("image/*");
    }

    public static void onImagePicked(PictureHideActivity instance, Uri uri) {
        instance.onPicked(uri);
    }
}
