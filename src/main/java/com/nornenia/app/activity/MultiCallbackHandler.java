/*
 * Item clicks either forward to ApkActivity, open an image preview dialog, open a save dialog, or
 * start a detail activity with fields copied from the clicked map. Results forward a Uri to one of
 * two activities. Both methods read the same kind, so an instance only behaves sensibly in the
 * role its kind was chosen for. payload must match the type that branch casts to.
 */
package com.nornenia.app.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.activity.movie.MovieDetailsActivity;
import com.nornenia.app.activity.movie.MovieFragment;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.DialogImageBinding;
import com.nornenia.app.fragment.InformListFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;

import util.DialogHelper;
import common.AppInfo;

// Serves several callback interfaces; kind selects which owner and action a call goes to.
public final class MultiCallbackHandler implements BaseAdapter.OnItemClickListener, ActivityResultCallback {
	
	/**
	 * Cast per branch to an ApkActivity, a sticker search activity, a wallpaper search activity, a
	 * MovieFragment, an InformListFragment or one of the two result activities.
	 */
	public final Object payload;
	
	public final int kind;
	
	public MultiCallbackHandler(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}
	
	@Override
	public final void onItemClick(View view, int position, Object item){

		// Kinds 0, 1, 3, 5 and 6 are matched here. Every other value, including 2, 4 and those
		// used by other methods, expects an InformListFragment payload.

		switch (kind) {
			case 0:
				ApkActivity.onItemClick((ApkActivity) this.payload, view, (AppInfo) item, position);
				break;
			case 1: {
				ApkActivity activity = (ApkActivity) this.payload;
				activity.showDetails((AppInfo) item, position);
				break;
			}
			case 3: {
				SniffingActivity.StickerSearchActivity activity = (SniffingActivity.StickerSearchActivity) this.payload;
				HashMap map = (HashMap) item;
				// The binding is inflated first so that its root can become the dialog view and
				// the show listener can receive it together with the dialog and the item map.
				DialogImageBinding binding = DialogImageBinding.inflate(LayoutInflater.from(activity.context));
				AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
						.setPositiveButton("\u53d6\u6d88", null).setNegativeButton("\u4e0b\u8f7d", null)
						.setNeutralButton("\u590d\u5236\u94fe\u63a5", null).create();
				dialog.setTitle("\u56fe\u7247\u67e5\u770b");
				dialog.setView(binding.getRoot());
				dialog.setOnShowListener(new StickerPreviewShowListener(activity, dialog, binding, map));
				dialog.show();
				// The dialog takes nine tenths of the screen width
				WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
				// Integer division runs first: a 1080-pixel screen gives 108 * 9 = 972, and a
				// 1085-pixel screen also gives 972.
				attributes.width = activity.context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
				dialog.getWindow().setAttributes(attributes);
				dialog.getWindow().setWindowAnimations(2131886374);
				// The image comes from the remote host using the map's path. It is sized to the
				// map's width and height, each parsed as a double and rounded, so "120.6" becomes
				// 121. A missing key becomes the string "null", and Double.parseDouble then throws
				// NumberFormatException.
				androidx.appcompat.graphics.drawable.CrossFades.fadeIn(300, true,
						Glide.with(activity.context)
								.load("https://image.dbbqb.com/" + map.get("path"))
								.centerCrop()
								.override((int) Math.round(Double.parseDouble(String.valueOf(map.get("width")))),
										(int) Math.round(Double.parseDouble(String.valueOf(map.get("height")))))
								.priority(Priority.IMMEDIATE))
						.into(binding.image);
				break;
			}
			case 5: {
				WallpaperSearchActivity activity = (WallpaperSearchActivity) this.payload;
				HashMap map = (HashMap) item;
				// Offers to download the map's img value as Image-, then a DialogHelper timestamp,
				// then .png. A missing img key passes the string "null".
				DialogHelper.showDownloadDialog(activity.context, "\u4fdd\u5b58\u56fe\u7247",
						"\u56fe\u7247\u4fdd\u5b58\u8def\u5f84\uff1a\u624b\u673a\u50a8\u5b58/\u9177\u76d2/\u56fe\u7247/",
						String.valueOf(map.get("img")), "/\u9177\u76d2/\u56fe\u7247/",
						"Image-" + DialogHelper.timestamp() + ".png");
				break;
			}
			case 6: {
				MovieFragment fragment = (MovieFragment) this.payload;
				HashMap map = (HashMap) item;
				// The clicked view becomes the shared element named "transition" for the detail
				// screen's entry animation.
				ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.context, view,
						"transition");
				Intent intent = new Intent(fragment.requireContext(), MovieDetailsActivity.class);
				intent.putExtra("name", String.valueOf(map.get("vod_name")));
				intent.putExtra("content", String.valueOf(map.get("vod_content")));
				intent.putExtra("image", String.valueOf(map.get("vod_pic")));
				intent.putExtra("remarks", String.valueOf(map.get("vod_remarks")));
				intent.putExtra("pubdate", String.valueOf(map.get("type_name")));
				// The play url goes through DialogHelper.replace with "$$$" and an empty string
				// before being stored.
				intent.putExtra("playurl",
						DialogHelper.replace(String.valueOf(map.get("vod_play_url")), "$$$", ""));
				fragment.startActivity(intent, options.toBundle());
				break;
			}
			default: {
				// Only the map's id is sent, as a string, and String.valueOf turns a missing id
				// into "null".
				InformListFragment fragment = (InformListFragment) this.payload;
				HashMap map = (HashMap) item;
				Intent intent = new Intent(fragment.context, InformDetailsActivity.class);
				intent.putExtra("id", String.valueOf(map.get("id")));
				fragment.startActivity(intent);
				break;
			}
		}
	}
	
	@Override
	public final void onActivityResult(Object result) {
		// Kind 2 goes to PictureWaterActivity. Every other value, including item-click kinds such
		// as 0, goes to VideoWallpaperActivity, with the result cast to Uri.
		switch (kind) {
			case 2:
				PictureWaterActivity.onImageResult((PictureWaterActivity) this.payload, (android.net.Uri) result);
				break;
			default:
				VideoWallpaperActivity.onImageResult((VideoWallpaperActivity) this.payload, (android.net.Uri) result);
				break;
		}
	}
}
