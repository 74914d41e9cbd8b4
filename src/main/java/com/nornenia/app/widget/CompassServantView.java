/*
 * Draws a half-circle gauge along the bottom of the view: a green arc up to TENSION, a red arc up
 * to MAX, and a grey pointer for decibel. setPointerDecibel clamps the value to 0..120, tells the
 * listener when the value crosses into the red zone from below, and redraws.
 */
package com.nornenia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Half-dial decibel gauge from 0 to 120 dB with a pointer; the arc turns red from 85 dB, and the
 * listener hears each time the pointer enters that zone.
 */
public class CompassServantView extends View {
    private static final int MAX = 120;
    private static final int TENSION = 85;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int decibel;
    private Listener listener;

    public CompassServantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setServantListener(Listener listener) {
        this.listener = listener;
    }

    public void setPointerDecibel(int value) {
        int next = Math.max(0, Math.min(MAX, value));
        // Fires only on the upward crossing: 80 then 90 fires once, 90 then 100 does not, and
        // dropping back under 85 re-arms it.
        if (next >= TENSION && decibel < TENSION && listener != null) {
            listener.startTension();
        }
        decibel = next;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sized from the view: width 240 and height 200 give stroke 10, r = min(120, 200) - 10 =
        // 110 and centre (120, 190).
        float stroke = getWidth() / 24f;
        float r = Math.min(getWidth() / 2f, getHeight()) - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(76, 175, 80));
        // Angles run clockwise from three o'clock, so 180 is the left end. Green sweeps 127.5
        // degrees, and red covers the last 52.5 up to the right end.
        canvas.drawArc(oval, 180, 180f * TENSION / MAX, false, paint);
        paint.setColor(Color.rgb(244, 67, 54));
        canvas.drawArc(oval, 180 + 180f * TENSION / MAX, 180f * (MAX - TENSION) / MAX, false, paint);
        // 0 dB gives angle pi (left), 60 dB pi/2 (straight up) and 120 dB 0 (right). Sine is
        // subtracted because screen y grows downward.
        double angle = Math.PI * (1 - decibel / (double) MAX);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(stroke / 3);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * r * 0.85), cy - (float) (Math.sin(angle) * r * 0.85), paint);
    }

    public interface Listener {
        default void startTension() {
        }
    }
}
