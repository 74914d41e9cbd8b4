/*
 * Adds one custom view to the container, which paints millimetre ticks down its left edge and
 * numbers each centimetre.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityRulerBinding;

/**
 * An on-screen ruler along the left edge, one tick per millimetre from the screen's real density.
 */
public class RulerActivity extends BaseActivity<ActivityRulerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("刻度尺");
        binding.ctl.setSubtitle("单位：毫米/厘米");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.container.addView(new RulerView(this));
    }

    static class RulerView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        RulerView(Context context) {
            super(context);
            // Sized at 12 scaled pixels; scaledDensity follows the user's font size setting, so
            // the labels grow with it.
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Pixels per millimetre along the vertical axis, the axis the ticks run along; at 400
            // dpi that is 400 / 25.4 ≈ 15.75 px.
            float mm = getResources().getDisplayMetrics().ydpi / 25.4f;
            for (int i = 0; i * mm < getHeight(); i++) {
                // Every tenth tick is 6 mm long, every fifth 4 mm, and the rest 2 mm. Tick 0
                // counts as a tenth, so the ruler starts with a long tick labelled 0.
                float len = i % 10 == 0 ? mm * 6 : i % 5 == 0 ? mm * 4 : mm * 2;
                canvas.drawLine(0, i * mm, len, i * mm, paint);
                if (i % 10 == 0) {
                    // The label is the centimetre count i / 10, placed 1 mm right of the tick and
                    // lowered by half the text size so it sits roughly centred on the line.
                    canvas.drawText(String.valueOf(i / 10), len + mm, i * mm + paint.getTextSize() / 2, paint);
                }
            }
        }
    }
}
