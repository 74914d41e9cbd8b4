package com.nornenia.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.nornenia.app.activity.movie.MovieActivity;
import com.nornenia.app.activity.movie.MovieSearchActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.fragment.AvatarFragament;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import callback.RefreshListener;
import common.DialogHelper;
import extractor.BinarySeeker;
import extractor.StreamMetadata;
import player.MediaChunk;
import player.PlayerInterface;
import util.ListenerRegistry;
import util.Logger;
import util.MathUtil;
import video.FrameReleaseHelper;
import video.VideoDimensions;

/**
 * Same dispatch pattern as DispatchCallback: kind selects the branch, and target must have the
 * type that branch casts to.
 */
public final class ViewCallback
        implements TabLayoutMediator.TabConfigurationStrategy,
        RefreshListener,
        BaseAdapter.OnItemClickListener,
        ActivityResultCallback,
        ListenerRegistry.Event,
        BinarySeeker.TimestampConverter,
        com.google.android.exoplayer2.source.rtsp.ufeafufeb5u62aufedd_2.ufeddu628u640u642_2,
        FrameReleaseHelper.DisplayHelper.Listener {
  public final int kind;
  public final Object target;

  public ViewCallback(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onRefresh(SmartRefreshLayout v) {
    // Kind 1 refreshes HotSearchActivity. Every other kind goes to PictureBingActivity.
    switch (kind) {
      case 1:
        HotSearchActivity.handleRefresh((HotSearchActivity) target, v);
        break;
      default:
        PictureBingActivity.handleRefresh((PictureBingActivity) target, v);
        break;
    }
  }

  @Override
  public void onConfigureTab(TabLayout.Tab tab, int position) {
    switch (kind) {
      case 0:
        // For kind 0, target is a list of tab titles indexed by tab position, so it needs at least
        // as many entries as there are tabs.
        tab.setText((CharSequence) ((List) target).get(position));
        break;
      case 6:
        MovieActivity.configureTab((MovieActivity) target, tab, position);
        break;
      default:
        MovieSearchActivity.configureTab((MovieSearchActivity) target, tab, position);
        break;
    }
  }

  @Override
  public void onItemClick(final View v, final int position, Object object) {
    // For kind 3, a missing "appid" is passed as the text "null", since String.valueOf does not
    // throw.
    switch (kind) {
      case 3:
        final HashMap<String, Object> map = (HashMap<String, Object>) object;
        Context context = ((SearchActivity.one_listener) target).outer;
        Intent intent = new Intent(context, AppDetailsActivity.class);
        intent.putExtra("appid", String.valueOf(map.get("appid")));
        context.startActivity(intent);
        break;
      case 5:
        HashMap<String, Object> item = (HashMap<String, Object>) object;
        VideoDetailsActivity.handleItemClick((VideoDetailsActivity) target, v, item, position);
        break;
      default:
        // The name carries only hour, minute and second. For example, 09:30:00 gives
        // Image-09-30-00.png.
        final String msg = String.valueOf(((HashMap<?, ?>) object).get("thumb"));
        DialogHelper.showDownloadDialog(((AvatarFragament.two_itemClickListener) target).outer.context, "保存图片", "图片保存路径：手机储存/酷盒/图片/", msg, "/酷盒/图片/", "Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png");
        break;
    }
  }

  @Override
  public void onActivityResult(Object result) {
    TestActivity.setRightImage((TestActivity) target, (Uri) result);
  }

  @Override
  public void invoke(Object target) {
    switch (kind) {
      case 9:
        ((PlayerInterface.Listener) target).onPlaybackStateChanged(((MediaChunk) this.target).playbackState);
        break;
      default:
        ((PlayerInterface.Listener) target).onVideoSizeChanged((VideoDimensions) this.target);
        break;
    }
  }

  public void updateRefreshRate(Display v) {
    FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
    long offset;
    if (v != null) {
      // The release offset is 80% of the vsync period.
      helper.vsyncDurationNs = (long) (1E09 / v.getRefreshRate());
      // Multiplying before dividing keeps the precision. For example, 60 Hz gives 16,666,666 ns,
      // and this yields 13,333,332 ns.
      offset = helper.vsyncDurationNs * 80L / 100L;
    } else {
      Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
      // With no display, both the offset and the period get the same sentinel, Long.MIN_VALUE + 1.
      offset = -9223372036854775807L;
      helper.vsyncDurationNs = -9223372036854775807L;
    }
    helper.vsyncOffsetNs = offset;
  }

  @Override
  public long adjustReleaseTime(long v) {
    StreamMetadata metadata = (StreamMetadata) this.target;
    // Maps a time in microseconds to a sample index inside the stream.
    return MathUtil.constrainValue(v * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
  }
}
