/*
 * Combines an item-click listener, an activity-result callback and a web view URL listener, and
 * routes each to a screen. Activity results and URL checks ignore kind and always cast target to
 * PictureCompressActivity and ShortVideoWebActivity. Item clicks branch on kinds 6, 0, 2 and 3 and
 * otherwise fall back to WebActivity. Several branches reach their activity through the outer
 * field of a callback object.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.widget.KWebView;

import java.util.HashMap;

import util.DialogHelper;
import http.HttpRequestBuilder;

// Dispatches each callback by kind to its owning screen or listener.
public final class WebCallback implements BaseAdapter.ItemClickListener, ActivityResultCallback, KWebView.UrlListener {
    public final int kind;
    public final Object target;

    public WebCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        PictureCompressActivity.onImagePicked((PictureCompressActivity) target, (Uri) result);
    }

    @Override
    public final boolean shouldOverrideUrl(String url) {
        // Whatever matchesParser returns is handed straight back to the web view as this
        // listener's answer.
        return ShortVideoWebActivity.matchesParser((ShortVideoWebActivity) target, url);
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // Kind 6 opens VideoWallpaperTwoActivity, passing the item's name as extra "bt" and its id
        // as "id". Here outer is itself a Context, while the other branches go through
        // outer.context.
        if (kind == 6) {
            VideoWallpaperCallback callback = (VideoWallpaperCallback) target;
            HashMap<String, Object> map = (HashMap<String, Object>) item;
            Intent intent = new Intent();
            Context context = callback.outer;
            intent.setClass(context, VideoWallpaperTwoActivity.class);
            intent.putExtra("bt", String.valueOf(map.get("name")));
            intent.putExtra("id", String.valueOf(map.get("id")));
            context.startActivity(intent);
        } else if (kind == 0) {
            HotSearchCallback callback = (HotSearchCallback) target;
            HashMap<String, Object> map = (HashMap<String, Object>) item;
            // Builds an ACTION_VIEW intent for the item's href. The catch logs the stack trace
            // instead of letting a failed parse or launch escape the click. A missing href still
            // parses, as the text "null".
            try {
                Uri uri = Uri.parse(String.valueOf(map.get("href")));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                callback.outer.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (kind == 2) {
            MusicSearchResponse callback = (MusicSearchResponse) target;
            HashMap<String, Object> map = (HashMap<String, Object>) item;
            MusicSearchActivity outer = callback.outer;
            // The loading dialog is shown before the request is queued. The asynchronous response
            // goes to a MusicSearchCallback built around the same search response object.
            DialogHelper.showLoading(outer.context);
            HttpRequestBuilder builder = new HttpRequestBuilder();
            // The item's MUSICRID passes through DialogHelper.replace with "MUSIC_" and an empty
            // replacement, and the result becomes the musicId query parameter.
            String rid = DialogHelper.replace(String.valueOf(map.get("MUSICRID")), "MUSIC_", "");
            builder.url = "http://m.kuwo.cn/newh5/singles/songinfoandlrc?musicId=" + rid + "&httpsStatus=1&reqId=87e511b1-48e1-11eb-adc3-bdfbd8d9306e";
            builder.build().enqueue(new MusicSearchCallback(callback));
        } else if (kind == 3) {
            PictureBingCallback callback = (PictureBingCallback) target;
            HashMap<String, Object> map = (HashMap<String, Object>) item;
            PictureBingActivity outer = callback.outer;
            // Kind 3 opens PhotoViewActivity with the item's url as the "url" extra.
            Intent intent = new Intent(outer.context, PhotoViewActivity.class);
            outer.startActivity(intent.putExtra("url", String.valueOf(map.get("url"))));
        } else {
            // Every kind other than 6, 0, 2 and 3 ends here, and only this branch passes the view
            // and position along.
            WebActivity.onItemClick((WebActivity) target, view, (HashMap<String, Object>) item, position);
        }
    }
}
