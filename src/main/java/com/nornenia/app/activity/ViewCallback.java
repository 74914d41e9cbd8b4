/*
 * Forwards tab setup, pull-to-refresh, list clicks and activity results to the object in target,
 * as chosen by the kind given at construction. Each branch casts target to a different type, so
 * the kind and target must be paired correctly or a ClassCastException occurs. onActivityResult
 * ignores kind.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.nornenia.app.activity.movie.MovieActivity;
import com.nornenia.app.activity.movie.MovieSearchActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.fragment.AvatarFragament;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import refresh.RefreshListener;
import util.DialogHelper;

public final class ViewCallback
        implements TabLayoutMediator.TabConfigurationStrategy,
        RefreshListener,
        BaseAdapter.OnItemClickListener,
        ActivityResultCallback {
  public final int kind;
  public final Object target;

  public ViewCallback(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onRefresh(SmartRefreshLayout v) {
    // Only kind 1 reaches HotSearchActivity; every other kind treats target as a
    // PictureBingActivity.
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
        // For kind 0, target is a list of tab titles indexed by tab position, so it needs one
        // CharSequence for each tab.
        tab.setText((CharSequence) ((List) target).get(position));
        break;
      case 6:
        MovieActivity.configureTab((MovieActivity) target, tab, position);
        break;
      default:
        // Any kind other than 0 and 6 is handled here.
        MovieSearchActivity.configureTab((MovieSearchActivity) target, tab, position);
        break;
    }
  }

  @Override
  public void onItemClick(final View v, final int position, Object object) {
    // Kind 3 opens app details, kind 5 delegates to VideoDetailsActivity, and every other kind
    // offers to save the item's thumbnail.
    switch (kind) {
      case 3:
        final HashMap<String, Object> map = (HashMap<String, Object>) object;
        Context context = ((SearchActivity.SearchCallback) target).outer;
        Intent intent = new Intent(context, AppDetailsActivity.class);
        // A missing "appid" entry is passed on as the text "null".
        intent.putExtra("appid", String.valueOf(map.get("appid")));
        context.startActivity(intent);
        break;
      case 5:
        HashMap<String, Object> item = (HashMap<String, Object>) object;
        VideoDetailsActivity.handleItemClick((VideoDetailsActivity) target, v, item, position);
        break;
      default:
        // The name carries the date and time to the millisecond. For example, 2024-05-01
        // 09:30:00.250 gives Image-2024-05-01-09-30-00-250.png.
        final String msg = String.valueOf(((HashMap<?, ?>) object).get("thumb"));
        DialogHelper.showDownloadDialog(((AvatarFragament.PageReply) target).outer.context, "保存图片", "图片保存路径：手机储存/酷盒/图片/", msg, "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
        break;
    }
  }

  @Override
  public void onActivityResult(Object result) {
    // The picked image always sets the right image, whatever the kind; DispatchCallback sets the
    // left one.
    TestActivity.setRightImage((TestActivity) target, (Uri) result);
  }
}
