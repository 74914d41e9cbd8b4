/*
 * Shows a large clock. A Runnable rewrites the time and the long Chinese date, then posts itself
 * again on a main-thread Handler until onDestroy removes it. The window keeps the screen awake
 * while this activity is shown, and tapping the time toggles the title bar.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityClockBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A large clock that ticks every second and keeps the screen on; tapping it hides or shows the
 * title bar.
 */
public class ClockActivity extends BaseActivity<ActivityClockBinding> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Date now = new Date();
            binding.time.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now));
            binding.date.setText(new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(now));
            // Waits for the next whole second instead of a flat 1000 ms, so the display does not
            // drift. At 12:00:00.300 the delay is 1000 - 300 = 700 ms.
            handler.postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("时间屏幕");
        binding.ctl.setSubtitle("点击时间隐藏或显示标题栏");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.time.setOnClickListener(new ToolClickListener(1, this));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The first run fills the labels at once instead of a second later, and it starts the
        // loop.
        tick.run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the Runnable would keep posting itself, and keep the activity alive, after
        // the screen is gone.
        handler.removeCallbacks(tick);
    }

    private void toggleTitle(View v) {
        binding.ctl.setVisibility(binding.ctl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static void handleClick(ClockActivity instance, View view) {
        instance.toggleTitle(view);
    }
}
