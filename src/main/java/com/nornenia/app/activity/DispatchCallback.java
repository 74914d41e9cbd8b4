/*
 * Implements several listener interfaces in one object, with each event forwarded to a method of
 * the object held in target. Only onItemClick and onActivityResult read kind to pick a branch. The
 * other methods cast target to one fixed type, so they work only for instances built with that
 * type of target. A mismatched pairing of kind and target throws ClassCastException at the cast
 * when the event arrives.
 */
package com.nornenia.app.activity;

import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowInsetsCompat;

import com.nornenia.app.activity.movie.MovieSearchActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.widget.KWebView;
import com.google.android.material.internal.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import util.DialogHelper;
import common.AppInfo;
import functions.ValueConsumer;
import permission.PermissionCallback;
import selection.SelectionListener;
import wallpaper.WallpaperSelection;

public final class DispatchCallback
        implements BaseAdapter.OnItemClickListener,
        ActivityResultCallback,
        ValueConsumer,
        Toolbar.OnMenuItemClickListener,
        PermissionCallback,
        ViewUtils.OnApplyWindowInsetsListener,
        SelectionListener {
  public final int kind;
  public final Object target;

  public DispatchCallback(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onItemClick(final View v, final int position, Object object) {
    // Kinds 0 to 3 are explicit; any other kind, 4 or negative included, treats target as an
    // IconSearchActivity.SearchCallback and object as a map.
    switch (kind) {
      case 0:
        ApkActivity.onFileItemClick((ApkActivity) target, v, (AppInfo) object, position);
        break;
      case 1:
        ((ApkActivity) target).showDetails((AppInfo) object, position);
        break;
      case 2:
        // String.valueOf turns a missing "img" entry into the text "null" rather than throwing.
        final String imageUrl = String.valueOf(((HashMap<?, ?>) object).get("img"));
        // The file name holds the date and time to the millisecond. For example, 2024-05-01
        // 14:05:09.250 gives Image-2024-05-01-14-05-09-250.png.
        DialogHelper.showDownloadDialog(((AtlasKuaishouActivity) target).context, "保存图片", "图片保存路径：手机储存/酷盒/图片/", imageUrl, "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
        break;
      case 3:
        // The row comes from the activity's listmap at position, not from object, so listmap must
        // hold at least position + 1 entries; a missing "gk" key gives "null".
        final String summary = String.valueOf(((HashMap<?, ?>) ((HistoryActivity.one_itemClickListener) target).outer.listmap.get((int) position)).get("gk"));
        DialogHelper.showResult(((HistoryActivity.one_itemClickListener) target).outer, "事件概况", summary.trim());
        break;
      default:
        ((IconSearchActivity.SearchCallback) target).outer.showIconDialog((HashMap) object);
        break;
    }
  }

  @Override
  public void onActivityResult(Object result) {
    // Kinds 5 and 6 pick the image targets; any other kind fills TestActivity's left image, while
    // ViewCallback.onActivityResult fills the right one.
    switch (kind) {
      case 5:
        PictureHideActivity.onImagePicked((PictureHideActivity) target, (Uri) result);
        break;
      case 6:
        PictureTextActivity.onImagePicked((PictureTextActivity) target, (Uri) result);
        break;
      default:
        TestActivity.setLeftImage((TestActivity) target, (Uri) result);
        break;
    }
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // The activity's boolean is returned unchanged, telling the Toolbar whether the click was
    // handled.
    return ToolsActivity.handleMenuItemClick((ToolsActivity) target, item);
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, final WindowInsetsCompat inset, ViewUtils.RelativePadding base) {
    return MovieSearchActivity.applyWindowInsets((MovieSearchActivity) target, v, inset, base);
  }

  @Override
  public void onGranted(ArrayList permissions, boolean all) {
    // The all flag is passed on as received.
    ProtractorActivity.onPermissionsGranted((ProtractorActivity) target, permissions, all);
  }

  /**
   * Denials are ignored. Only grants reach ProtractorActivity.
   */
  @Override
  public void onDenied(ArrayList permissions, boolean never) {
  }

  @Override
  public void onSelected(WallpaperSelection selection) {
    WallpaperTwoActivity.handleSelection((WallpaperTwoActivity) target, selection);
  }

  @Override
  public void accept(Object value) {
    // The accepted value is ignored; only the web view held in target is used.
    KWebView webview = (KWebView) target;
    // Runs script in the page that hands the html element's inner markup, wrapped in head tags, to
    // getSource on window.java_obj. It has an effect only if the page exposes that object.
    webview.loadUrl("javascript:window.java_obj.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
  }
}
