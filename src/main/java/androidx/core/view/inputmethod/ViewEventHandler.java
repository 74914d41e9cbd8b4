/*
 * Dispatches list clicks, refresh and load-more events, and single-value results to the screen an
 * instance was built for, chosen by the integer kind and target object given to the constructor.
 * onItemClick opens a live stream, forwards to the sniffing screen, or opens movie details. accept
 * either loads a URL into a web view or installs a newly sliced set of bitmaps in the nine-picture
 * screen. onRefresh and onLoadMore ignore kind and always cast target to one fixed activity type.
 * Kind and target must be paired consistently, because every branch casts target without checking.
 */
package androidx.core.view.inputmethod;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nornenia.app.activity.FirstActivity;
import com.nornenia.app.activity.LiveListActivity;
import com.nornenia.app.activity.LivePlayActivity;
import com.nornenia.app.activity.PictureNineActivity;
import com.nornenia.app.activity.ShortVideoWebActivity;
import com.nornenia.app.activity.SniffingActivity;
import com.nornenia.app.activity.VideoParseActivity;
import com.nornenia.app.activity.VideoWallpaperTwoActivity;
import com.nornenia.app.activity.movie.MovieDetailsActivity;
import com.nornenia.app.activity.movie.MovieSearchFragment;
import com.nornenia.app.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import refresh.RefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import util.DialogHelper;
import tools.BitmapSlicer;

import functions.ValueConsumer;

import toast.ToastUtils;

public final class ViewEventHandler implements BaseAdapter.OnItemClickListener, ValueConsumer, RefreshListener, OnLoadMoreListener {
    /** Selects which behaviour the shared callbacks run. */
    public final int kind;
    /**
     * Receiver of every forwarded call; its runtime type must match the cast the chosen kind or
     * method performs.
     */
    public final Object target;

    public ViewEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // Only kinds 1 and 3 are matched; any other value opens movie details with target as a
        // MovieSearchFragment.
        switch (kind) {
            case 1: {
                LiveListActivity activity = (LiveListActivity) target;
                HashMap map = (HashMap) item;
                // The config entry is read through String.valueOf, so an absent key becomes the
                // text null. It is then compared with a fixed string to decide whether the
                // membership check applies.
                boolean equals = String.valueOf(FirstActivity.config.get("\u798f\u5229\u76f4\u64ad\u4f1a\u5458"))
                        .equals("\u5f00\u542f");
                Intent intent;
                Context context;
                if (equals) {
                    // Members-only mode: non-members get a notice instead of playback.
                    if (!activity.getSharedPreferences("sp", 0).getString("user", "").equals("true")) {
                        ToastUtils.makeText(activity.context, "\u8bf7\u5f00\u901a\u4f1a\u5458\u540e\u4f7f\u7528").show();
                        return;
                    }
                    intent = new Intent();
                    intent.putExtra("url", String.valueOf(map.get("address")));
                    intent.putExtra("title", String.valueOf(map.get("title")));
                    intent.putExtra("islive", true);
                    context = activity.context;
                } else {
                    // This path builds the same url, title and live flag as the checked one, so
                    // both reach LivePlayActivity with identical extras.
                    intent = new Intent();
                    intent.putExtra("url", String.valueOf(map.get("address")));
                    intent.putExtra("title", String.valueOf(map.get("title")));
                    intent.putExtra("islive", true);
                    context = activity.context;
                }
                intent.setClass(context, LivePlayActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 3:
                SniffingActivity.onItemAction((SniffingActivity) target, view, (HashMap) item, position);
                return;
            default: {
                MovieSearchFragment fragment = (MovieSearchFragment) target;
                HashMap map = (HashMap) item;

                // The clicked view becomes the shared element of the scene transition, matched by
                // the name transition.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.context, view,
                        "transition");
                Intent intent = new Intent(fragment.requireContext(), MovieDetailsActivity.class);
                intent.putExtra("name", String.valueOf(map.get("vod_name")));
                intent.putExtra("content", String.valueOf(map.get("vod_content")));
                intent.putExtra("image", String.valueOf(map.get("vod_pic")));
                intent.putExtra("remarks", String.valueOf(map.get("vod_remarks")));
                intent.putExtra("pubdate", String.valueOf(map.get("type_name")));
                // The play url is passed through DialogHelper.replace with the separator $$$ and
                // an empty replacement before being stored.
                intent.putExtra("playurl",
                        DialogHelper.replace(String.valueOf(map.get("vod_play_url")), "$$$", ""));
                // Passing the options bundle is what applies the shared-element transition to the
                // launch of the details screen.
                fragment.startActivity(intent, options.toBundle());
            }
        }
    }

    @Override
    public final void onRefresh(SmartRefreshLayout layout) {
        // Does not use kind, so any instance registered as a refresh listener must hold a
        // VideoParseActivity.
        VideoParseActivity.onRefresh((VideoParseActivity) target, layout);
    }

    @Override
    public final void onLoadMore(RefreshLayout layout) {
        // Also ignores kind, and requires a VideoWallpaperTwoActivity target.
        VideoWallpaperTwoActivity.attachListener((VideoWallpaperTwoActivity) target, layout);
    }

    @Override
    public final void accept(Object input) {
        // Kind 2 loads a web URL; every other kind treats target as a BitmapSlicer and input as
        // its list of sliced pieces.
        switch (kind) {
            case 2:
                ShortVideoWebActivity.loadUrlInWebView((ShortVideoWebActivity) target, (String) input);
                return;
            default: {
                BitmapSlicer slicer = (BitmapSlicer) target;
                List list = (List) input;
                BitmapSlicer.Callback callback = slicer.callback;
                // Without a registered callback, the result is dropped. A null list counts as a
                // failed slice and hides both the progress and result layouts.
                if (callback != null) {
                    if (list != null) {
                        Bitmap bitmap = slicer.bitmap;
                        PictureNineActivity activity = (PictureNineActivity) callback;
                        // The slicer's source bitmap is recycled as soon as its pieces arrive, so
                        // nothing may draw it afterwards.
                        bitmap.recycle();
                        activity.bitmapSlicer.bitmap = null;
                        // All nine image views are blanked and hidden first; only those in
                        // currentImageViewList are shown again below.
                        for (ImageView view : activity.ninePicImageViews) {
                            view.setImageBitmap(null);
                            view.setVisibility(View.GONE);
                        }
                        // Release the pieces of the previous slice before showing the new ones.
                        if (activity.lastDesBitmaps != null) {
                            for (Iterator iterator = activity.lastDesBitmaps.iterator(); iterator.hasNext();) {
                                Bitmap piece = (Bitmap) iterator.next();
                                piece.recycle();
                            }
                        }
                        activity.lastDesBitmaps = null;
                        // Piece i goes to view i, so the list must hold at least as many bitmaps
                        // as currentImageViewList has views, or get throws
                        // IndexOutOfBoundsException. Extra pieces are kept but not shown.
                        for (int index = 0; index < activity.currentImageViewList.size(); index++) {
                            activity.currentImageViewList.get(index)
                                    .setImageBitmap((Bitmap) list.get(index));
                            activity.currentImageViewList.get(index).setVisibility(View.VISIBLE);
                        }
                        // Kept so the next successful slice can recycle these pieces before
                        // replacing them.
                        activity.lastDesBitmaps = list;
                        activity.binding.layoutProgress.setVisibility(View.GONE);
                        activity.binding.layoutResult.setVisibility(View.VISIBLE);
                    } else {
                        PictureNineActivity activity = (PictureNineActivity) callback;
                        activity.binding.layoutProgress.setVisibility(View.GONE);
                        activity.binding.layoutResult.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
