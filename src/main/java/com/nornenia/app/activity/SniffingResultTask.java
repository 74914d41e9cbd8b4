package com.nornenia.app.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.nornenia.app.databinding.ActivitySniffingBinding;
import com.google.android.exoplayer2.source.rtsp.RtpDataChannel;
import com.google.android.exoplayer2.source.rtsp.RtpDataLoadable;
import com.google.android.exoplayer2.source.rtsp.RtspClient;
import com.google.android.exoplayer2.source.rtsp.RtspMediaPeriod;
import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;

import java.util.HashMap;
import java.util.Objects;

/**
 * kind 0 files a sniffed link into the sniffing screen. Any other kind completes RTSP transport
 * setup for a loadable.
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
        SniffingActivity$2 sniffingActivity$2;
        switch (this.kind) {
            case 0:
                // extra is the link that gets stored. url is only used to classify the link.
                String str = (String) this.extra;
                ((SniffingActivity$2$1) this.holder).getClass();
                try {
                    String str2 = this.url;
                    // A null or empty url records nothing.
                    if (!TextUtils.isEmpty(str2)) {
                        // Checks run in the order image, video, audio, as case-sensitive substring
                        // matches. A url containing both "image" and "video" is filed under images
                        // only.
                        contains = str2.contains("image");
                        sniffingActivity$2 = ((SniffingActivity$2$1) this.holder).val$sniffer;
                        RecyclerView recyclerView;
                        if (contains) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("链接", str);
                            SniffingActivity sniffingActivity = sniffingActivity$2.this$0;
                            sniffingActivity.imageList.add(hashMap);
                            ((ActivitySniffingBinding) sniffingActivity.binding).tabs.getTabAt(0)
                                    .setText("图片(" + sniffingActivity.imageList.size() + ")");
                            recyclerView = ((ActivitySniffingBinding) sniffingActivity.binding).imageRv;
                        } else if (str2.contains("video")) {
                            HashMap hashMap2 = new HashMap();
                            hashMap2.put("链接", str);
                            SniffingActivity sniffingActivity2 = sniffingActivity$2.this$0;
                            sniffingActivity2.videoList.add(hashMap2);
                            ((ActivitySniffingBinding) sniffingActivity2.binding).tabs.getTabAt(1)
                                    .setText("视频(" + sniffingActivity2.videoList.size() + ")");
                            recyclerView = ((ActivitySniffingBinding) sniffingActivity2.binding).videoRv;
                        } else if (str2.contains("audio")) {
                            HashMap hashMap3 = new HashMap();
                            hashMap3.put("链接", str);
                            SniffingActivity sniffingActivity3 = sniffingActivity$2.this$0;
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
            default:
                RtpDataLoadable loadable = (RtpDataLoadable) this.holder;
                RtpDataChannel dataChannel = (RtpDataChannel) this.extra;
                // The loadable's eventListener must be a TransportReadyListener whose owner is the
                // RtpLoadInfo.
                RtspMediaPeriod.RtpLoadInfo loadInfo = (RtspMediaPeriod.RtpLoadInfo) ((TransportReadyListener) loadable.eventListener).owner;
                // The transport is stored before maybeSetupTracks runs below.
                loadInfo.transport = this.url;
                RtspMessageChannel.InterleavedBinaryDataListener dataListener = dataChannel.getInterleavedBinaryDataListener();
                RtspMediaPeriod period = loadInfo.this$0;
                // A non-null listener means RTP data arrives interleaved on the RTSP connection.
                // It is registered under the channel's local port, and the period is marked as
                // using TCP.
                if (dataListener != null) {
                    RtspClient client = period.rtspClient;
                    int port = dataChannel.getLocalPort();
                    client.messageChannel.interleavedBinaryDataListeners.put(port, dataListener);
                    period.isUsingRtpTcp = true;
                }
                // Runs whether or not a listener was registered.
                period.maybeSetupTracks();
                return;
        }
    }
}
