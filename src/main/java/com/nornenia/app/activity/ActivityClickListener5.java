/*
 * Routes a view click to one of twenty static handlers chosen by kind, passing along the target
 * object and the clicked view. Kind and target are fixed at construction and must agree: the
 * target is cast to the type its branch expects, so a mismatched pair throws ClassCastException
 * when the view is clicked. Most branches only forward the click, but kind 2 builds its own view
 * intent from the shared config map.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeMeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;

/**
 * One listener class serves many screens; each call site picks its branch through the kind it
 * passes in.
 */
public final class ActivityClickListener5 implements View.OnClickListener {
  /**
   * Kinds 0 to 19 each have a branch, and every other value, negatives included, falls to the
   * default branch.
   */
  public final int kind;
  /**
   * Its runtime type depends on kind: an activity, a fragment, a config callback (kind 2) or a
   * result launcher (kind 8).
   */
  public final Object target;

  public ActivityClickListener5(int i, Object o) {
    this.kind = i;
    this.target = o;
  }

  @Override
  public final void onClick(View v) {
    int i = kind;
    Object o = target;
    switch (i) {
      // Any unlisted kind ends here, so the target must then be a HomeToolsFragment.
      default:
        HomeToolsFragment.openBrowserHide((HomeToolsFragment) o, v);
        break;
      case 0:
        CompassActivity.handleClick((CompassActivity) o, v);
        break;
      case 1:
        DrawActivity.handleClick((DrawActivity) o, v);
        break;
      case 2:
        // This cast sits outside the try, so a wrong target escapes onClick instead of being
        // caught below.
        FirstActivity.ConfigCallback hostCallback = (FirstActivity.ConfigCallback) o;
        try {
          // String.valueOf turns a missing config entry into the text "null" instead of throwing,
          // so the parse still gets a string.
          Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get("启动图跳转")));
          Intent intent = new Intent();
          intent.setAction("android.intent.action.VIEW");
          intent.setData(uri);
          // The activity is started through the callback's outer object, and a failure here, such
          // as no app accepting the view intent, is caught below.
          hostCallback.outer.startActivity(intent);
        } catch (Exception e) {
          // The error is only printed; the click has no further effect.
          e.printStackTrace();
        }
        break;
      case 3:
        HistoryActivity.handleClick((HistoryActivity) o, v);
        break;
      case 4:
        LoginActivity.handleClick((LoginActivity) o, v);
        break;
      case 5:
        MorseActivity.handleClick((MorseActivity) o, v);
        break;
      case 6:
        PhotoViewActivity.handleClick((PhotoViewActivity) o, v);
        break;
      case 7:
        PictureColorMakeActivity.handleClick((PictureColorMakeActivity) o, v);
        break;
      case 8:
        // Here the target is a result launcher rather than an activity.
        PictureGreyActivity.launchPicker((ActivityResultLauncher) o, v);
        break;
      case 9:
        PictureWaterActivity.handleClick((PictureWaterActivity) o, v);
        break;
      case 10:
        QRCodeActivity.handleClick((QRCodeActivity) o, v);
        break;
      case 11:
        RubbishActivity.handleClick((RubbishActivity) o, v);
        break;
      case 12:
        ShortVideoActivity.handleClick((ShortVideoActivity) o, v);
        break;
      case 13:
        TestActivity.navigateBack((TestActivity) o, v);
        break;
      case 14:
        ToolsActivity.toggleFiveSection((ToolsActivity) o, v);
        break;
      case 15:
        TranslationActivity.handleClick((TranslationActivity) o, v);
        break;
      case 16:
        VideoWallpaperActivity.handleClick((VideoWallpaperActivity) o, v);
        break;
      case 17:
        VipActivity.handleClick((VipActivity) o, v);
        break;
      case 18:
        HomeFragment.openAiGameBrowser((HomeFragment) o, v);
        break;
      case 19:
        HomeMeFragment.openCardPurchase((HomeMeFragment) o, v);
        break;
    }
  }
}
