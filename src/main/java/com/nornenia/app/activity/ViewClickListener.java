/*
 * Routes a view click by kind to a static handler, passing the cast target and the clicked view.
 * Kind and target are fixed at construction, and the target must match the type its branch casts
 * to, or the click throws ClassCastException. There is no default branch, so a kind outside 0 to
 * 20 makes the click do nothing, unlike ActivityClickListener5, which sends unknown kinds to a
 * fallback.
 */
package com.nornenia.app.activity;

import android.view.View;

import com.nornenia.app.activity.disk.DiskSearchActivity;
import com.nornenia.app.activity.movie.MovieDetailsActivity;
import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeMeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;

/**
 * Click handler that routes by kind to a static handler on the target.
 */
public final class ViewClickListener implements View.OnClickListener {
  /**
   * Valid range is 0 to 20, and each value maps to exactly one handler below.
   */
  public final int kind;
  /**
   * Its type is an activity or a fragment, depending on kind.
   */
  public final Object target;

  public ViewClickListener(int i, Object o) {
    this.kind = i;
    this.target = o;
  }

  @Override
  public final void onClick(View v) {
    int i = kind;
    Object o = target;
    switch (i) {
      case 0:
        AbbreviationActivity.handleClick((AbbreviationActivity) o, v);
        break;
      case 1:
        AppDetailsActivity.handleClick((AppDetailsActivity) o, v);
        break;
      case 2:
        DownloadActivity.handleClick((DownloadActivity) o, v);
        break;
      case 3:
        ExtractAudioActivity.handleClick((ExtractAudioActivity) o, v);
        break;
      case 4:
        LanAppDetailsActivity.handleClick((LanAppDetailsActivity) o, v);
        break;
      case 5:
        LivePlayActivity.handleClick((LivePlayActivity) o, v);
        break;
      case 6:
        PictureSketchActivity.handleClick((PictureSketchActivity) o, v);
        break;
      case 7:
        PictureUrlActivity.handleClick((PictureUrlActivity) o, v);
        break;
      case 8:
        // QRCodeActivity is reached through onActionClick here, while ActivityClickListener5 kind
        // 10 calls its handleClick, so the two kinds lead to different handlers.
        QRCodeActivity.onActionClick((QRCodeActivity) o, v);
        break;
      case 9:
        Rc4Activity.handleClick((Rc4Activity) o, v);
        break;
      case 10:
        SearchToolActivity.handleClick((SearchToolActivity) o, v);
        break;
      case 11:
        SpecialActivity.handleClick((SpecialActivity) o, v);
        break;
      case 12:
        // ToolsActivity's one section is toggled here; ActivityClickListener5 kind 14 toggles its
        // five section instead.
        ToolsActivity.toggleOneSection((ToolsActivity) o, v);
        break;
      case 13:
        // Like QRCodeActivity above, TranslationActivity is reached through onActionClick here and
        // through handleClick from ActivityClickListener5 kind 15.
        TranslationActivity.onActionClick((TranslationActivity) o, v);
        break;
      case 14:
        VideoParseActivity.handleClick((VideoParseActivity) o, v);
        break;
      case 15:
        WallpaperOneActivity.handleClick((WallpaperOneActivity) o, v);
        break;
      case 16:
        DiskSearchActivity.handleClick((DiskSearchActivity) o, v);
        break;
      case 17:
        MovieDetailsActivity.handleClick((MovieDetailsActivity) o, v);
        break;
      case 18:
        // HomeFragment and HomeToolsFragment (kind 20) each have their own openVipVideoParse, so
        // kinds 18 and 20 are not interchangeable even though the method names match.
        HomeFragment.openVipVideoParse((HomeFragment) o, v);
        break;
      case 19:
        // HomeMeFragment also gets kind 19 in ActivityClickListener5, which opens card purchase
        // rather than this activation dialog.
        HomeMeFragment.showActivationDialog((HomeMeFragment) o, v);
        break;
      case 20:
        HomeToolsFragment.openVipVideoParse((HomeToolsFragment) o, v);
        break;
    }
  }
}
