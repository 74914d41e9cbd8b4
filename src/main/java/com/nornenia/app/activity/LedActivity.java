/*
 * Marquee text screen with a full-screen mode. applyText copies the typed text into led,
 * setFullScreen hides the system bars and the other views and stretches led to the display height,
 * and onBack leaves full screen before it ever leaves the screen. The fullScreen flag is the only
 * state and decides what onBack does; the toolbar navigation and taps on led both end up in
 * onBack.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityLedBinding;

/**
 * A scrolling marquee: the end icon applies the typed text, the button shows it full screen and
 * back closes the full screen first.
 */
public class LedActivity extends BaseActivity<ActivityLedBinding> {
    private boolean fullScreen;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("LED滚动字幕");
        binding.ctl.setSubtitle("输入文字后全屏滚动显示");
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(3, this));
        binding.textInputLayout.setEndIconOnClickListener(new EndIconListener(3, this));
        binding.button1.setOnClickListener(new ActivityClickListener3(6, this));
        binding.led.setOnClickListener(new NavigationClickListener(3, this));
        // Selected so the marquee scrolls from the start; it is selected again after every text or
        // layout change.
        binding.led.setSelected(true);
    }

    private void applyText(View v) {
        // Empty input keeps the current text and only shows the error.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("请输入字幕内容");
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
        binding.led.setText(binding.textInputEditText.getText());
        binding.led.setSelected(true);
    }

    private void setFullScreen(boolean on) {
        fullScreen = on;
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (on) {
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
        int visibility = on ? View.GONE : View.VISIBLE;
        binding.ctl.setVisibility(visibility);
        binding.textInputLayout.setVisibility(visibility);
        binding.button1.setVisibility(visibility);
        ViewGroup.LayoutParams lp = binding.led.getLayoutParams();
        lp.height = on ? getResources().getDisplayMetrics().heightPixels : ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.led.setLayoutParams(lp);
        binding.led.setSelected(true);
    }

    private void onBack(View v) {
        // While full screen, any call here, from the navigation button or a tap on led, only
        // leaves full screen. Otherwise a tap on led does nothing and the navigation button goes
        // back.
        if (fullScreen) {
            setFullScreen(false);
        } else if (v != binding.led) {
            onBackPressed();
        }
    }

    public static void handleClick(LedActivity instance, View view) {
        instance.setFullScreen(true);
    }

    public static void onNavigationClick(LedActivity instance, View view) {
        instance.onBack(view);
    }

    public static void onClick(LedActivity instance, View view) {
        instance.applyText(view);
    }
}
