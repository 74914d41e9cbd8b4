/*
 * Implements three callback interfaces, and each interface method casts target to one fixed type
 * whatever the kind. Activity results go to PictureGreyActivity as a picked image Uri, and
 * refreshes go to IconSearchActivity. Item clicks open the video details screen for a search
 * result. The caller must therefore pair the interface it registers with the matching target
 * object.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.nornenia.app.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import refresh.RefreshListener;

// Dispatches each callback by kind to its owning screen or listener.
public final class MultiCallback implements RefreshListener, ActivityResultCallback, BaseAdapter.ItemClickListener {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The raw ActivityResultCallback delivers the result as Object, so it is cast to Uri and
        // passed on unchanged.
        PictureGreyActivity.onImagePicked((PictureGreyActivity) target, (Uri) result);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        IconSearchActivity.onRefresh((IconSearchActivity) target, refreshLayout);
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        VideoSearchCallback callback = (VideoSearchCallback) target;
        HashMap<String, Object> map = (HashMap<String, Object>) item;
        // Each extra is String.valueOf of the map entry with the same key, so a missing key
        // arrives as the string "null" rather than being absent.
        Intent intent = new Intent();
        VideoSearchActivity outer = callback.outer;
        // The outer activity's context field supplies the package for the explicit intent.
        intent.setClass(outer.context, VideoDetailsActivity.class);
        intent.putExtra("name", String.valueOf(map.get("name")));
        intent.putExtra("name1", String.valueOf(map.get("name1")));
        intent.putExtra("img", String.valueOf(map.get("img")));
        intent.putExtra("url", String.valueOf(map.get("url")));
        outer.startActivity(intent);
    }
}
