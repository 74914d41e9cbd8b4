/*
 * A finger drawing board. BoardView records each touch-down as a new Path with its own Paint,
 * built from the current colour, width and alpha fields; later touch events extend that path, and
 * everything is redrawn over white. The buttons pick a colour, clear the board, save it as a PNG,
 * or open a slider dialog for the pen width or transparency.
 */
package com.nornenia.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityDrawBinding;
import com.nornenia.app.databinding.DialogSeekbarBinding;
import com.nornenia.app.widget.ColorPickerDialog;

import java.util.ArrayList;

import toast.ToastUtils;
import util.DialogHelper;

/**
 * A finger drawing board with pen colour, width and transparency; the picture can be cleared or
 * saved to /酷盒/图片/.
 */
public class DrawActivity extends BaseActivity<ActivityDrawBinding> {
    private BoardView board;
    private int color = Color.BLACK;
    /**
     * Stroke width in pixels; the slider keeps it between 1 and 60.
     */
    private int width = 8;
    /**
     * Pen alpha from 1 to 255; the slider never stores 0.
     */
    private int alpha = 255;
    // which pen setting the open slider dialog changes
    private boolean editingWidth;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("简易画板");
        binding.ctl.setSubtitle("用手指在画板上绘画");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        board = new BoardView(this);
        binding.board.addView(board);
        binding.button1.setOnClickListener(new ActivityClickListener5(1, this));
        binding.button2.setOnClickListener(new ButtonClickListener(3, this));
        binding.button3.setOnClickListener(new ActivityClickListener3(4, this));
        binding.button4.setOnClickListener(new HomeMenuClickListener(1, this));
        binding.button5.setOnClickListener(new ToolsClickListener(2, this));
    }

    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button1) {
            // The new colour applies only to strokes started afterwards; earlier strokes keep
            // their own Paint.
            new ColorPickerDialog(this, color, picked -> color = picked).show();
        } else if (id == R.id.button2) {
            // Both lists are cleared together because onDraw pairs them by index.
            board.strokes.clear();
            board.paints.clear();
            board.invalidate();
        } else {
            save();
        }
    }

    private void save() {
        // The bitmap has the board's current size. board.draw paints the white background and
        // every stroke into it, so the PNG has no transparent areas.
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bitmap));
        String path = DialogHelper.saveBitmap(bitmap, "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
        // saveBitmap returns null when writing fails; nothing is scanned in that case.
        if (path == null) {
            ToastUtils.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Scanning registers the new file so gallery apps list it without waiting for a system
        // rescan.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        ToastUtils.makeText(context, "已保存到：" + path, Toast.LENGTH_SHORT).show();
    }

    private void showSlider(boolean forWidth) {
        // Stored so that applySlider, which runs later from the dialog's button, knows which
        // setting the slider value belongs to.
        editingWidth = forWidth;
        DialogSeekbarBinding dialogBinding = DialogSeekbarBinding.inflate(getLayoutInflater());
        dialogBinding.title.setText(forWidth ? "画笔粗细" : "画笔透明度");
        // Width is capped at 60, and alpha uses the full 0–255 range that Paint accepts.
        dialogBinding.seekbar.setMax(forWidth ? 60 : 255);
        dialogBinding.seekbar.setProgress(forWidth ? width : alpha);
        AlertDialog dialog = new MaterialAlertDialogBuilder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.button1.setOnClickListener(new DialogClickListener2(this, dialog, dialogBinding, 1));
        dialogBinding.button2.setOnClickListener(new DialogClickListener6(dialog, 0));
        dialog.show();
    }

    private void applySlider(AlertDialog dialog, DialogSeekbarBinding dialogBinding) {
        if (editingWidth) {
            // The floor of 1 avoids a 0 width, which Paint draws as a hairline, and a 0 alpha,
            // which makes strokes invisible. A slider left at 0 stores 1.
            width = Math.max(1, dialogBinding.seekbar.getProgress());
        } else {
            alpha = Math.max(1, dialogBinding.seekbar.getProgress());
        }
        dialog.dismiss();
    }

    /** Keeps each stroke with the pen it was drawn with. */
    private class BoardView extends View {
        final ArrayList<Path> strokes = new ArrayList<>();
        final ArrayList<Paint> paints = new ArrayList<>();

        BoardView(Context context) {
            super(context);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A touch-down starts a new stroke; every other action, move and up included, extends
            // the latest one.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(color);
                // setAlpha must come after setColor, because setColor also sets alpha from the
                // colour value and would undo it.
                paint.setAlpha(alpha);
                paint.setStrokeWidth(width);
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                strokes.add(path);
                paints.add(paint);
            } else if (!strokes.isEmpty()) {
                strokes.get(strokes.size() - 1).lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true for the down event is what makes the view receive the moves that
            // follow.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Filling with white first wipes the previous frame. Strokes are then drawn oldest
            // first, so newer ones lie on top.
            canvas.drawColor(Color.WHITE);
            for (int i = 0; i < strokes.size(); i++) {
                canvas.drawPath(strokes.get(i), paints.get(i));
            }
        }
    }

    public static void handleClick(DrawActivity instance, View view) {
        instance.onClick(view);
    }

    public static void onViewClick(DrawActivity instance, View view) {
        instance.showSlider(true);
    }

    public static void onToolsClick(DrawActivity instance, View view) {
        instance.showSlider(false);
    }

    public static void onTransparencyDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onSeekbarDialogClick(DrawActivity instance, AlertDialog dialog, DialogSeekbarBinding dialogBinding, View view) {
        instance.applySlider(dialog, dialogBinding);
    }
}
