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

    public final String url;

    public final Object extra;

    public final Object holder;

    /**
     * Parameter order is (kind, url, holder, extra), which differs from the order the fields are
     * assigned.
     */
    public SniffingResultTask(int i, String str, Object obj, Object obj2) {
        this.kind = i;
        this.holder = obj;
        this.url = str;
        this.extra = obj2;
    }

    @Override
    public final void run() {
        boolean contains;
        SniffingActivity sniffer;
        switch (this.kind) {
            case 0:
                // extra is the link that gets stored. url is only used to classify the link.
                String str = (String) this.extra;
                ((SniffingActivity) this.holder).getClass();
                try {
                    String str2 = this.url;
                    // A null or empty url records nothing.
                    if (!TextUtils.isEmpty(str2)) {
                        // Checks run in the order image, video, audio, as case-sensitive substring
                        // matches. A url containing both "image" and "video" is filed under images
                        // only.
                        contains = str2.contains("image");
                        sniffer = (SniffingActivity) this.holder;
                        RecyclerView recyclerView;
                        if (contains) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("链接", str);
                            SniffingActivity sniffingActivity = sniffer;
                            sniffingActivity.imageList.add(hashMap);
                            ((ActivitySniffingBinding) sniffingActivity.binding).tabs.getTabAt(0)
                                    .setText("图片(" + sniffingActivity.imageList.size() + ")");
                            recyclerView = ((ActivitySniffingBinding) sniffingActivity.binding).imageRv;
                        } else if (str2.contains("video")) {
                            HashMap hashMap2 = new HashMap();
                            hashMap2.put("链接", str);
                            SniffingActivity sniffingActivity2 = sniffer;
                            sniffingActivity2.videoList.add(hashMap2);
                            ((ActivitySniffingBinding) sniffingActivity2.binding).tabs.getTabAt(1)
                                    .setText("视频(" + sniffingActivity2.videoList.size() + ")");
                            recyclerView = ((ActivitySniffingBinding) sniffingActivity2.binding).videoRv;
                        } else if (str2.contains("audio")) {
                            HashMap hashMap3 = new HashMap();
                            hashMap3.put("链接", str);
                            SniffingActivity sniffingActivity3 = sniffer;
                            sniffingActivity3.audioList.add(hashMap3);
                            ((ActivitySniffingBinding) sniffingActivity3.binding).tabs.getTabAt(2)
                                    .setText("音频(" + sniffingActivity3.audioList.size() + ")");
                            recyclerView = ((ActivitySniffingBinding) sniffingActivity3.binding).audioRv;
                        } else {
                            // Any other type is dropped without touching the lists.
                            return;
                        }
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        // With no adapter this throws, and the exception is caught below.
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
