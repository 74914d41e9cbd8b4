/*
 * Cycles a full-screen view through six fixed colours, one step per tap, and shows the title bar
 * only while the first colour is up.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityScreenBinding;

/**
 * Dead-pixel test: each tap fills the screen with the next solid colour; the title bar hides from
 * the first tap and comes back after the last colour.
 */
public class ScreenActivity extends BaseActivity<ActivityScreenBinding> {
    static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF808080};
    /**
     * Starts at 0, the first colour. Nothing sets that colour at start, so the layout's own
     * background shows until the first tap.
     */
    private int index;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("屏幕坏点检测");
        binding.ctl.setSubtitle("点击屏幕切换颜色，留意不变色的点");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.screen.setOnClickListener(new ToolsClickListener(9, this));
    }

    private void nextColor(View v) {
        // Wraps with modulo: from index 5 (grey), a tap gives (5 + 1) % 6 = 0, which is white
        // again and also brings the title bar back.
        index = (index + 1) % COLORS.length;
        binding.screen.setBackgroundColor(COLORS[index]);
        binding.ctl.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
    }

    public static void onToolsClick(ScreenActivity instance, View view) {
        instance.nextColor(view);
    }
}
