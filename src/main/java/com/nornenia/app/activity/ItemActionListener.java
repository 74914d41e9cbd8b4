/*
 * Three callback interfaces are routed through one class: onItemClick handles adapter rows,
 * onActivityResult handles picked images and playVoice handles dictionary audio. In onItemClick,
 * kind 1 opens an icon dialog and kind 4 offers to save a wallpaper image. Every other kind treats
 * the target as a LanAppClickHandler that opens a link, a folder screen or an app details screen.
 * onActivityResult sends kind 2 to PictureClarityActivity and any other kind to
 * PictureHideActivity. playVoice ignores kind and always casts the target to DictionaryLoadTask.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.adapter.DictionaryAdapter;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.fragment.LanAppClickHandler;
import com.nornenia.app.fragment.LanAppListFragment;

import java.io.IOException;
import java.util.HashMap;

import util.DialogHelper;
import com.google.gson.Gson;

public final class ItemActionListener implements DictionaryAdapter.OnVoiceClickListener, BaseAdapter.OnItemClickListener, ActivityResultCallback {
    public final int kind;
    public final Object target;

    @Override // com.nornenia.app.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        int i2 = this.kind;
        Object obj2 = this.target;
        // The default label is written before case 4, but kind 4 still reaches its own branch.
        // Only kinds other than 1 and 4 run the default code.
        switch (i2) {
            case 1:
                IconSearchActivity.SearchCallback iconSearchActivity$2 = (IconSearchActivity.SearchCallback) obj2;
                HashMap map = (HashMap) obj;
                iconSearchActivity$2.outer.showIconDialog(map);

                return;
            default:
                LanAppClickHandler lanAppClickHandler = (LanAppClickHandler) obj2;
                HashMap map2 = (HashMap) obj;
                lanAppClickHandler.getClass();
                // String.valueOf turns a missing or null "size" entry into the text "null", and
                // that text is what the next test uses to detect a row without a size.
                String valueOf = String.valueOf(map2.get("size"));
                LanAppListFragment fragment = lanAppClickHandler.fragment;
                // A row with no size whose time text lacks the folder marker is treated as a plain
                // link and opened with an ACTION_VIEW intent on its "url" value.
                if (valueOf.equals("null") && !String.valueOf(map2.get("time")).contains("文件夹")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(String.valueOf(map2.get("url"))));
                        fragment.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (String.valueOf(map2.get("time")).contains("文件夹")) {
                    Intent intent2 = new Intent(fragment.requireContext(), LanFloderActivity.class);
                    intent2.putExtra("name", String.valueOf(map2.get("name_all")));
                    LanAppListFragment lanAppListFragment = fragment;
                    FragmentActivity activity = lanAppListFragment.context;
                    // The URL is built as "http", then the part DialogHelper.between takes from
                    // the fragment's str using "http" and ".com/" as bounds, then ".com/", then
                    // the clicked row's id.
                    intent2.putExtra("url", "http" + DialogHelper.between(lanAppListFragment.str, "http", ".com/") + ".com/" + map2.get("id"));
                    intent2.putExtra("position", lanAppListFragment.position);
                    lanAppListFragment.startActivity(intent2);
                    return;
                } else {
                    Intent intent3 = new Intent(fragment.requireContext(), LanAppDetailsActivity.class);
                    intent3.putExtra("title", String.valueOf(map2.get("name_all")).replace(".apk", ""));
                    intent3.putExtra("size", String.valueOf(map2.get("size")));
                    intent3.putExtra("time", String.valueOf(map2.get("time")));
                    intent3.putExtra("image", "https://image.woozooo.com/image/ico/" + map2.get("ico"));
                    LanAppListFragment lanAppListFragment2 = fragment;
                    FragmentActivity activity = lanAppListFragment2.context;
                    // Unlike the folder branch, this branch reads the id from the fragment's
                    // listmap at position i rather than from the clicked row map. listmap must
                    // therefore stay aligned with the adapter's rows.
                    intent3.putExtra("url", "http" + DialogHelper.between(lanAppListFragment2.str, "http", ".com/") + ".com/" + lanAppListFragment2.listmap.get(i).get("id"));
                    // The whole list is serialised to JSON so the details screen receives it as a
                    // single string extra.
                    intent3.putExtra("list", new Gson().toJson(lanAppListFragment2.list));
                    intent3.putExtra("position", lanAppListFragment2.position);
                    lanAppListFragment2.startActivity(intent3);
                    return;
                }
            case 4:
                WallpaperTwoActivity wallpaperTwoActivity$2 = (WallpaperTwoActivity) obj2;
                HashMap map3 = (HashMap) obj;
                // The name carries the date and time to the millisecond. For 2024-05-01
                // 14:05:09.250 it is Image-2024-05-01-14-05-09-250.png.
                DialogHelper.showDownloadDialog(wallpaperTwoActivity$2.context,
 "保存图片", "图片保存路径：手机储存/酷盒/图片/", String.valueOf(map3.get("img")), "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 2:
                PictureClarityActivity.onImagePicked((PictureClarityActivity) obj2, (Uri) obj);
                return;
            default:
                PictureHideActivity.onImagePicked((PictureHideActivity) obj2, (Uri) obj);
                return;
        }
    }

    @Override // com.nornenia.app.adapter.DictionaryAdapter.OnVoiceClickListener
    public final void playVoice(int i) {
        // playVoice never reads kind, so register only instances built around a DictionaryLoadTask
        // as voice listeners.
        DictionaryLoadTask dictionaryVoiceCallback = (DictionaryLoadTask) this.target;
        DictionaryActivity.SearchListener callback = dictionaryVoiceCallback.callback;
        try {
            DictionaryActivity dictionaryActivity = callback.outer;
            // Calling reset returns the shared player to its idle state, so a new data source can
            // be set even if an earlier clip is still loaded.
            dictionaryActivity.mediaPlayer.reset();
            dictionaryActivity.mediaPlayer.setDataSource(String.valueOf(dictionaryActivity.listmap.get(i).get("voices")));
            // prepareAsync returns immediately, and the prepared listener attached on the next
            // line receives the ready signal.
            dictionaryActivity.mediaPlayer.prepareAsync();
            dictionaryActivity.mediaPlayer.setOnPreparedListener(new MediaStartListener(dictionaryVoiceCallback));
            dictionaryActivity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener2());
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    public ItemActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
