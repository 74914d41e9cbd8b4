/*
 * A single click listener shared by many screens. The kind set at construction picks which
 * screen's static click handler receives the view, and target is cast to that screen's type. Kind
 * 8 is handled inline by opening the download screen with a shared-element transition. Kinds 0 to
 * 13 are matched explicitly, and every other value falls to the default branch.
 */
package com.nornenia.app.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.nornenia.app.activity.movie.MovieSearchActivity;
import com.nornenia.app.fragment.HomeMeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;

public final class EndIconListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public EndIconListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns, so exactly one handler runs per click. The runtime type of target
        // must match the kind, or the cast throws when the user clicks.
        switch (kind) {
            case 0:
                Base64Activity.onClick((Base64Activity) target, view);
                return;
            case 1:
                DateCalculatorActivity.onClick((DateCalculatorActivity) target, view);
                return;
            case 2:
                FontSizeActivity.onClick((FontSizeActivity) target, view);
                return;
            case 3:
                LedActivity.onClick((LedActivity) target, view);
                return;
            case 4:
                PictureClarityActivity.onClick((PictureClarityActivity) target, view);
                return;
            case 5:
                PictureTextActivity.onClick((PictureTextActivity) target, view);
                return;
            case 6:
                RandomActivity.handleGenerateClick((RandomActivity) target, view);
                return;
            case 7:
                SearchLanActivity.onClick((SearchLanActivity) target, view);
                return;
            case 8:
                SniffingActivity.StickerSearchActivity outer = (SniffingActivity.StickerSearchActivity) target;
                // The view's transition name and the name passed to makeSceneTransitionAnimation
                // are both "transition". The started activity must give its matching view the same
                // name for the element to animate across.
                view.setTransitionName("transition");
                // The context is cast to Activity because scene-transition options are built from
                // an activity window.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) outer.context, view,
                        "transition");
                outer.startActivity(new Intent(outer.context, DownloadActivity.class), options.toBundle());
                return;
            case 9:
                TranslationActivity.onClick((TranslationActivity) target, view);
                return;
            case 10:
                VideoDetailsActivity.onClick((VideoDetailsActivity) target, view);
                return;
            case 11:
                VipVideoParseActivity.onParseButtonClick((VipVideoParseActivity) target, view);
                return;
            case 12:
                MovieSearchActivity.onClick((MovieSearchActivity) target, view);
                return;
            case 13:
                HomeMeFragment.openFeedback((HomeMeFragment) target, view);
                return;
            default:
                // Kind 14 and any value outside 0 to 13, including negative values, end up here.
                HomeToolsFragment.openAvatar((HomeToolsFragment) target, view);
        }
    }
}
