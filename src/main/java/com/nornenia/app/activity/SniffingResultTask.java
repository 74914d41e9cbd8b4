/*
 * Files one sniffed link into the image, video or audio list of a SniffingActivity, chosen by its
 * content type. The matching tab title is rewritten with the new count, and that list's adapter is
 * told to redraw; links of other types are dropped.
 */
package com.nornenia.app.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.nornenia.app.databinding.ActivitySniffingBinding;

import java.util.HashMap;
import java.util.Objects;

/**
 * kind 0 files a sniffed link into the sniffing screen.
 */
public final class SniffingResultTask implements Runnable {
    // Selects which task body runs.
    public final int kind;

    /**
     * Holds the content type string that run matches by substring.
     */
    public final String url;

    public final Object extra;

    public final Object holder;

    /**
     * Argument order differs from field order: the second argument is the type, the third the
     * SniffingActivity and the fourth the link.
     */
    public SniffingResultTask(int i, String type, Object obj, Object obj2) {
        this.kind = i;
        this.holder = obj;
        this.url = type;
        this.extra = obj2;
    }

    @Override
    public final void run() {
        boolean contains;
        SniffingActivity sniffer;
        switch (this.kind) {
            case 0:
                String link = (String) this.extra;
                try {
                    String type = this.url;
                    // A null or empty type is ignored.
                    if (!TextUtils.isEmpty(type)) {
                        // Image is tested first, then video, then audio, so a type that contains
                        // several of these words lands in the earliest match.
                        contains = type.contains("image");
                        sniffer = (SniffingActivity) this.holder;
                        RecyclerView recyclerView;
                        if (contains) {
                            HashMap row = new HashMap();
                            row.put("链接", link);
                            // Every row uses the same fixed key; after the add, the tab label
                            // shows the list size, so the third image gives a count of 3.
                            sniffer.imageList.add(row);
                            ((ActivitySniffingBinding) sniffer.binding).tabs.getTabAt(0)
                                    .setText("图片(" + sniffer.imageList.size() + ")");
                            recyclerView = ((ActivitySniffingBinding) sniffer.binding).imageRv;
                        } else if (type.contains("video")) {
                            HashMap row = new HashMap();
                            row.put("链接", link);
                            sniffer.videoList.add(row);
                            ((ActivitySniffingBinding) sniffer.binding).tabs.getTabAt(1)
                                    .setText("视频(" + sniffer.videoList.size() + ")");
                            recyclerView = ((ActivitySniffingBinding) sniffer.binding).videoRv;
                        } else if (type.contains("audio")) {
                            HashMap row = new HashMap();
                            row.put("链接", link);
                            sniffer.audioList.add(row);
                            ((ActivitySniffingBinding) sniffer.binding).tabs.getTabAt(2)
                                    .setText("音频(" + sniffer.audioList.size() + ")");
                            recyclerView = ((ActivitySniffingBinding) sniffer.binding).audioRv;
                        } else {
                            // Types with none of the three words return before any adapter
                            // refresh.
                            return;
                        }
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        // A missing adapter throws here and is caught below, which leaves the row
                        // added but the list not redrawn.
                        Objects.requireNonNull(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
