/*
 * Forwards a view click to one of twenty-one static handlers, chosen by kind, passing the stored
 * target and the clicked view. kind and target are fixed at construction. onClick casts target to
 * the type its kind expects, so a mismatched pair fails with ClassCastException only when the view
 * is clicked.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.fragment.HomeMeFragment;
import com.nornenia.app.fragment.HomeThreeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;

public final class ActivityClickListener4 implements View.OnClickListener {
	
	/**
	 * Cases 0 to 19 each have their own branch. Any other value, such as 20 or -1, falls to the
	 * HomeToolsFragment tool click.
	 */
	public final int kind;
	
	/**
	 * Holds an activity, fragment, launcher or dialog, depending on kind, and stays referenced for
	 * as long as the view keeps this listener.
	 */
	public final Object target;
	
	public ActivityClickListener4(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0:
				AppDetailsActivity.onUrlFilterClick((AppDetailsActivity) this.target, v);
				break;
			case 1:
				Base64Activity.onActionClick((Base64Activity) this.target, v);
				break;
			case 2:
				BrowserXbActivity.onActionClick((BrowserXbActivity) this.target, v);
				break;
			case 3:
				DateCalculatorActivity.onDynamicViewClick((DateCalculatorActivity) this.target, v);
				break;
			case 4:
				ExtractAudioActivity.onActionClick((ExtractAudioActivity) this.target, v);
				break;
			case 5:
				IptvActivity.onActionClick((IptvActivity) this.target, v);
				break;
			case 6:
				LevelActivity.showSettingsMenu((LevelActivity) this.target, v);
				break;
			case 7:
				// Here the target is a result launcher rather than an activity, so the caller must
				// pass the launcher itself.
				PictureCompressActivity.onPickImageClick((ActivityResultLauncher) this.target, v);
				break;
			case 8:
				PictureHideActivity.handleClick((PictureHideActivity) this.target, v);
				break;
			case 9:
				PictureUrlActivity.onActionClick((PictureUrlActivity) this.target, v);
				break;
			case 10:
				PlacardActivity.onActionClick((PlacardActivity) this.target, v);
				break;
			case 11:
				SearchLanActivity.onActionClick((SearchLanActivity) this.target, v);
				break;
			case 12:
				ShortVideoWebActivity.onActionClick((ShortVideoWebActivity) this.target, v);
				break;
			case 13:
				SpecialActivity.onActionClick((SpecialActivity) this.target, v);
				break;
			case 14:
				TranslationActivity.onActionClick((TranslationActivity) this.target, v);
				break;
			case 15:
				VideoWallpaperPlayerActivity.showSettingsDialog((VideoWallpaperPlayerActivity) this.target, v);
				break;
			case 16:
				WebCodeActivity.onActionClick((WebCodeActivity) this.target, v);
				break;
			// Dismisses the dialog directly and ignores the clicked view.
			case 17:
				((AlertDialog)this.target).dismiss();
				break;
			case 18:
				HomeMeFragment.openUpdateLog((HomeMeFragment) this.target, v);
				break;
			case 19:
				HomeThreeFragment.showSupportDialog((HomeThreeFragment) this.target, v);
				break;
			default:
				HomeToolsFragment.onToolClick((HomeToolsFragment) this.target, v);
				break;
		}
	}
}
