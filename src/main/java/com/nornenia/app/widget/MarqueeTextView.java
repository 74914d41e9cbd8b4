/*
 * Sets a text view to a single line that scrolls without end when its text is wider than the view.
 */
package com.nornenia.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line notice that scrolls its text sideways when it is longer than the view.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        // The marquee only runs while the view is selected, which is why setContent selects it
        // again after each new text.
        setSelected(true);
    }

    /** Shows the notice text. */
    public void setContent(String content) {
        setText(content);
        setSelected(true);
    }
}
