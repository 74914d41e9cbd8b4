/*
 * Maps slider progress to a font scale of 0.5 plus progress/10, previews it on a sample text, and
 * writes the chosen scale into system settings. Both the slider button and the typed value end in
 * apply, which checks the write-settings permission first. The typed value is range-checked before
 * it is previewed.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityFontSizeBinding;

import toast.ToastUtils;

/**
 * Writes the system font scale (0.5 to 3.0) from the slider or the typed value; without the
 * modify-settings permission it opens that permission's screen instead.
 */
public class FontSizeActivity extends BaseActivity<ActivityFontSizeBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("系统字体大小调节");
        binding.ctl.setSubtitle("突破系统限制调节字体大小");
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(1, this));
        binding.textInputLayout.setEndIconOnClickListener(new EndIconListener(2, this));
        binding.button1.setOnClickListener(new ToolsClickListener(3, this));
        // Progress is (scale − 0.5) × 10, rounded; for example, the default scale of 1.0 gives
        // progress 5.
        float current = getResources().getConfiguration().fontScale;
        binding.seekbar.setProgress(Math.round((current - 0.5f) * 10));
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The inverse of that mapping: progress 5 previews 1.0 and 15 previews 2.0. This
                // only previews; nothing is written until a button is pressed.
                showPreview(0.5f + progress / 10f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The preview starts at the exact system scale, not the slider's rounded value.
        showPreview(current);
    }

    private void showPreview(float scale) {
        binding.preview.setText("字体大小预览 AaBb123（" + scale + "倍）");
        // The preview size is 16 dp times the scale, so 1.5 gives 24 dp.
        binding.preview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
    }

    private void apply(float scale) {
        // From API 23, writing system settings needs a permission the user grants; on older
        // versions the check is skipped.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(this)) {
            ToastUtils.makeText(context, "请先授予修改系统设置权限", Toast.LENGTH_SHORT).show();
            // The package URI opens this app's own entry. Nothing is written here, so the user
            // must press again after granting.
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
            return;
        }
        // FONT_SCALE is a system-wide setting and affects other apps too, not just this one.
        Settings.System.putFloat(getContentResolver(), Settings.System.FONT_SCALE, scale);
        ToastUtils.makeText(context, "已修改为" + scale + "倍", Toast.LENGTH_SHORT).show();
    }

    private void applyTyped(View v) {
        float scale;
        try {
            scale = Float.parseFloat(String.valueOf(binding.textInputEditText.getText()));
        } catch (NumberFormatException e) {
            // Unparsable text becomes 0, which the range check below rejects, so one error message
            // covers both cases.
            scale = 0;
        }
        // Both bounds are inclusive: 0.5 and 3.0 pass, while 0.49 and 3.01 are rejected.
        if (scale < 0.5f || scale > 3.0f) {
            binding.textInputLayout.setError("请输入0.5到3.0之间的数值");
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
        showPreview(scale);
        apply(scale);
    }

    public static void onNavigationClick(FontSizeActivity instance, View view) {
        instance.onBackPressed();
    }

    public static void onClick(FontSizeActivity instance, View view) {
        instance.applyTyped(view);
    }

    public static void onToolsClick(FontSizeActivity instance, View view) {
        // Reads the slider at click time, using the same mapping as the preview.
        instance.apply(0.5f + instance.binding.seekbar.getProgress() / 10f);
    }
}
