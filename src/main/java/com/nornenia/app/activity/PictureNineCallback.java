/*
 * Routes image picking, search submission, toolbar menus, processing errors and item clicks to the
 * screens that handle them, casting one stored owner to whatever type each callback needs. Only
 * onActivityResult reads kind. The other methods use the owner as one fixed type, so each instance
 * must be registered only for the callback that matches its owner.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityPictureNineBinding;
import com.nornenia.app.fragment.HomeTwoFragment;
import com.nornenia.app.widget.KWebView;

import java.util.HashMap;

public final class PictureNineCallback implements KWebView.WebCallback, ActivityResultCallback, BaseAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener, functions.ValueConsumer {
    // Selects which callback body runs for the shared owner object.
    public final int kind;

    public final Object owner;

    public PictureNineCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        Object obj2 = this.owner;
        switch (i) {
            // Kind 1 sends the picked Uri to the blur screen; any other kind sends it to the color
            // screen.
            case 1:
                PictureBlurActivity.onImagePicked((PictureBlurActivity) obj2, (Uri) obj);
                return;
            default:
                PictureColorActivity.onImagePicked((PictureColorActivity) obj2, (Uri) obj);
                return;
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // The return value is whatever GameSearchActivity reports for the submitted query.
        return GameSearchActivity.onSearchSubmit((GameSearchActivity) this.owner, query);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return HomeTwoFragment.handleMenuItemClick((HomeTwoFragment) this.owner, menuItem);
    }

    @Override
    public final void accept(Object obj) {
        common.ImageProcessor processor = (common.ImageProcessor) this.owner;
        Throwable error = (Throwable) obj;
        // getClass here only forces a NullPointerException if the owner is null, before the error
        // is logged.
        processor.getClass();
        error.printStackTrace();
        // With no listener the error is only printed; otherwise both the progress and result
        // panels are hidden.
        common.ImageProcessor.Listener listener = processor.listener;
        if (listener != null) {
            // The listener must be a PictureNineActivity, or a ClassCastException follows.
            PictureNineActivity pictureNineActivity = (PictureNineActivity) listener;
            ((ActivityPictureNineBinding) pictureNineActivity.binding).layoutProgress.setVisibility(View.GONE);
            ((ActivityPictureNineBinding) pictureNineActivity.binding).layoutResult.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        VideoWallpaperTwoActivity activity = (VideoWallpaperTwoActivity) this.owner;
        HashMap map = (HashMap) obj;
        activity.getClass();
        // Starts the player with the row's video and name, marked as not live; absent values
        // arrive as the text null.
        Intent intent = new Intent();
        intent.putExtra("url", String.valueOf(map.get("video")));
        intent.putExtra("title", String.valueOf(map.get("name")));
        intent.putExtra("islive", false);
        intent.setClass(activity.context, VideoWallpaperPlayerActivity.class);
        activity.startActivity(intent);
    }
}
