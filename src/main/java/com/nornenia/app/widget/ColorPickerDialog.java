/*
 * Keeps one opaque colour in color and mirrors it to three sliders, a preview and a hex label
 * through setColor. A slider drag rebuilds the colour from all three sliders, and onToolsClick
 * takes the colour of a tapped view's background. onButtonClick passes the current colour to the
 * listener. The listeners are wired only in show, so the constructor's first setColor reaches none
 * of them.
 */
package com.nornenia.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.activity.RootDialogClickListener2;
import com.nornenia.app.activity.ToolsClickListener;
import com.nornenia.app.databinding.DialogColorPickerBinding;

import java.util.Locale;

/**
 * Colour chooser with red, green and blue sliders and a live preview; a tapped colour view sets its
 * colour, 确定 hands the colour to the listener.
 */
public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener {
    private final Context context;
    private final OnColorPickedListener listener;
    private final DialogColorPickerBinding binding;
    private int color;

    public ColorPickerDialog(Context context, int color, OnColorPickedListener listener) {
        this.context = context;
        this.listener = listener;
        this.binding = DialogColorPickerBinding.inflate(LayoutInflater.from(context));
        setColor(color);
    }

    public void show() {
        binding.red.setOnSeekBarChangeListener(this);
        binding.green.setOnSeekBarChangeListener(this);
        binding.blue.setOnSeekBarChangeListener(this);
        binding.preview.setOnClickListener(new ToolsClickListener(19, this));
        new MaterialAlertDialogBuilder(context)
                .setTitle("选择颜色")
                .setView(binding.getRoot())
                .setPositiveButton("确定", new RootDialogClickListener2(2, this))
                .setNegativeButton("取消", null)
                .show();
    }

    private void setColor(int value) {
        // Forcing alpha to full keeps the preview opaque and the hex exact: 0x336699 becomes
        // 0xFF336699 and the label shows #336699.
        color = value | 0xFF000000;
        binding.red.setProgress(Color.red(color));
        binding.green.setProgress(Color.green(color));
        binding.blue.setProgress(Color.blue(color));
        binding.preview.setBackgroundColor(color);
        binding.hex.setText(String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls made by setColor report fromUser false, so only drags rebuild the
        // colour and the three setProgress calls do not loop back here.
        if (fromUser) {
            setColor(Color.rgb(binding.red.getProgress(), binding.green.getProgress(), binding.blue.getProgress()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public static void onToolsClick(ColorPickerDialog instance, View view) {
        // The view's background must be a ColorDrawable, which setBackgroundColor gives the
        // preview. The colour passes through setColor, so a translucent one turns opaque.
        instance.setColor(((ColorDrawable) view.getBackground()).getColor());
    }

    public static void onButtonClick(ColorPickerDialog instance, DialogInterface dialog, int which) {
        instance.listener.onColorPicked(instance.color);
    }

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }
}
