/*
 * Parses a lyric list into two parallel lists, line texts and start times in milliseconds, and
 * picks the line to show from a playback position. setLrc fills both lists and then calls
 * seekLrc(0), so the first line shows at once. Each later seekLrc call scans the times from the
 * start again.
 */
package com.nornenia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lyric view of the music screens: holds the lines of a lyric list (rows "lineLyric" and "time" in
 * seconds) and shows the line sung at the position given to seekLrc, with the line after it.
 */
public class LrcView extends AppCompatTextView {
    private final ArrayList<String> lines = new ArrayList<>();
    private final ArrayList<Integer> times = new ArrayList<>();

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setLrc(Object lrclist) {
        lines.clear();
        times.clear();
        if (lrclist instanceof List) {
            for (Object row : (List) lrclist) {
                java.util.Map map = (java.util.Map) row;
                lines.add(String.valueOf(map.get("lineLyric")));
                // time is in seconds and may be fractional, so "12.5" becomes 12500. A missing or
                // non-numeric time throws NumberFormatException, and a row that is not a Map
                // throws ClassCastException.
                times.add((int) (Double.parseDouble(String.valueOf(map.get("time"))) * 1000));
            }
        }
        seekLrc(0);
    }

    /** Shows the line at the given position in milliseconds. */
    public void seekLrc(int position) {
        if (lines.isEmpty()) {
            setText("暂无歌词");
            return;
        }
        int i = 0;
        // Advances while the next line has already started, which assumes the times ascend. With
        // times 0, 3000 and 7000, position 5000 stops at i = 1.
        while (i + 1 < times.size() && times.get(i + 1) <= position) {
            i++;
        }
        setText(i + 1 < lines.size() ? lines.get(i) + "\n" + lines.get(i + 1) : lines.get(i));
    }
}
