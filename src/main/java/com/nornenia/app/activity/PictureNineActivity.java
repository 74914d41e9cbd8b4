/*
 * Cuts a picked picture into a 3 × 3 set of pieces and saves them as numbered PNG files. Picking
 * hands the URI to onPicked, which reads the bitmap, swaps the result area for a progress area and
 * asks the slicer for three rows and three columns. The save step reads the pieces from
 * lastDesBitmaps, writes each on an io thread, then counts the written files on the main thread
 * and reports once every grid cell is saved. The public static methods take the activity as their
 * first argument, so listener objects can reach its private handlers.
 */
package com.nornenia.app.activity;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.core.state.TaggedCallbackDispatcher;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureNineBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import tools.BitmapSlicer;
import toast.ToastUtils;
import util.DialogHelper;

/**
 * Nine-grid cutter: the picked picture is cut into 3 × 3 pieces shown in the grid, and the save
 * button writes every piece to /酷盒/图片/.
 */
public class PictureNineActivity extends BaseActivity<ActivityPictureNineBinding> implements BitmapSlicer.Callback {
    /**
     * Cuts a source bitmap into rows × columns; it is created with this activity as its callback.
     */
    public BitmapSlicer bitmapSlicer;
    public List<ImageView> ninePicImageViews;
    /**
     * The same list as ninePicImageViews; its size, 9, is the number of saved files that triggers
     * the final toast.
     */
    public List<ImageView> currentImageViewList;
    /**
     * Pieces of the last cut; null means there is nothing to save yet, and the save button then
     * stops with a toast.
     */
    public List<Bitmap> lastDesBitmaps;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("九宫格切图");
        binding.ctl.setSubtitle("将图片切成九张发朋友圈");
        binding.toolbar.setNavigationOnClickListener(new HomeMenuClickListener(7, this));
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new DispatchingCallback(0, this));
        binding.button1.setOnClickListener(new LauncherClickListener2(launcher, 0));
        binding.button2.setOnClickListener(new ActivityClickListener3(10, this));
        // The nine grid views, in order from image1 to image9.
        ninePicImageViews = Arrays.asList(binding.image1, binding.image2, binding.image3, binding.image4, binding.image5,
                binding.image6, binding.image7, binding.image8, binding.image9);
        currentImageViewList = ninePicImageViews;
        bitmapSlicer = new BitmapSlicer(this);
    }

    private void onPicked(Uri uri) {
        // readPicture decodes the URI and calls the lambda with the bitmap; the progress view
        // stays up while the slicer works.
        DialogHelper.readPicture(context, uri, source -> {
            binding.layoutResult.setVisibility(View.GONE);
            binding.layoutProgress.setVisibility(View.VISIBLE);
            bitmapSlicer.slice(source, 3, 3);
        });
    }

    private void onSaveClick(View v) {
        if (lastDesBitmaps == null) {
            ToastUtils.makeText(context, "请先选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Local copy of the reference, so a save run keeps the pieces it started with even if a
        // new cut replaces the field.
        List<Bitmap> pieces = lastDesBitmaps;
        // One timestamp for the whole run, so the pieces share a name and differ only by suffix:
        // Image-<time>-1.png up to Image-<time>-9.png.
        String name = "Image-" + DialogHelper.timestamp();
        // Emits indexes 0 to size − 1; each piece is saved on an io thread, and the resulting File
        // is delivered on the main thread.
        Observable.range(0, pieces.size())
                .map(i -> {
                    String path = DialogHelper.saveBitmap(pieces.get(i), "/酷盒/图片/", name + "-" + (i + 1) + ".png");
                    // A null path becomes an IOException, which ends the stream and goes to the
                    // error handler; pieces already written stay on disk and no completion toast
                    // is shown.
                    if (path == null) {
                        throw new IOException("save failed");
                    }
                    return new File(path);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForwardingCallback(this, new ArrayList<File>())::accept, new TaggedCallbackDispatcher(0, this)::accept);
    }

    /**
     * Adds the file, asks the media scanner to index it so galleries list it, and toasts the
     * folder only when the count reaches the grid size, that is, on the ninth file.
     */
    private void onSaved(File file, ArrayList<File> saved) {
        saved.add(file);
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        if (saved.size() == currentImageViewList.size()) {
            ToastUtils.makeText(context, "已保存到：" + file.getParent(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static bridges: each takes its receiver explicitly and forwards to the matching private
     * handler.
     */
    public static void handleClick(PictureNineActivity instance, View view) {
        instance.onSaveClick(view);
    }

    public static void onViewClick(PictureNineActivity instance, View view) {
        instance.onBackPressed();
    }

    public static void onPickClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onImagePicked(PictureNineActivity instance, Uri uri) {
        instance.onPicked(uri);
    }

    public static void onPieceSaved(PictureNineActivity instance, File file, ArrayList saved) {
        instance.onSaved(file, saved);
    }

    /**
     * Error path of the save stream: prints the trace and toasts the failure.
     */
    public static void onSaveError(PictureNineActivity instance, Throwable error) {
        error.printStackTrace();
        ToastUtils.makeText(instance.context, "保存失败", Toast.LENGTH_SHORT).show();
    }
}
