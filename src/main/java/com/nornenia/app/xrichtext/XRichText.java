/*
 * Turns HTML into spans, swaps each link span for one whose tap goes to the Callback, and lets
 * Glide fill in each picture later. Html.fromHtml calls loadImage once per img tag and gets back
 * an empty LevelListDrawable at once. When the bitmap arrives, the holder is given it and sized to
 * the content width. The text is then set again so the layout makes room for it.
 */
package com.nornenia.app.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows an HTML text with clickable links; its pictures are loaded with Glide and scaled to the
 * view's width.
 */
public class XRichText extends AppCompatTextView {
    /**
     * Starts as the do-nothing base class, so link taps made before callback(...) is called are
     * ignored.
     */
    private Callback callback = new Callback();

    public XRichText(Context context) {
        this(context, null);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public XRichText text(String html) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, this::loadImage, null));
        // A tapped link goes to the callback's hook.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            text.setSpan(new URLSpan(link.getURL()) {
                @Override
                public void onClick(View widget) {
                    callback.onLinkClick(getURL());
                }
            }, text.getSpanStart(link), text.getSpanEnd(link), text.getSpanFlags(link));
            // The old span is dropped so a tap goes only through the new span, which keeps the old
            // span's start, end and flags.
            text.removeSpan(link);
        }
        setText(text);
        return this;
    }

    private Drawable loadImage(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        Glide.with(getContext()).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Scales the picture to the content width and keeps its aspect ratio. For example,
                // a 400×300 bitmap in a 200-pixel content width gets a height of 150. Both max(…,
                // 1) guards keep the sizes positive before layout and with an empty bitmap.
                int width = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 1);
                int height = bitmap.getHeight() * width / Math.max(bitmap.getWidth(), 1);
                // Before this call the holder is at level 0 with no drawable, so it draws nothing.
                // Level 1 now maps to the bitmap.
                holder.addLevel(1, 1, new BitmapDrawable(getResources(), bitmap));
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Lays the text out again with the picture's size.
                setText(getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return holder;
    }

    /** Hooks of the text's pictures and links; the base does nothing. */
    public static class Callback {
        public void onLinkClick(String url) {
        }
    }
}
