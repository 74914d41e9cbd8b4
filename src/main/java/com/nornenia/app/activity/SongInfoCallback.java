/*
 * A Callback that turns a song-info JSON reply into playback for MusicKwActivity. The body is
 * unwrapped level by level and the song info is played. The download card and play layout are then
 * bound to listeners that carry the request and response maps.
 */
package com.nornenia.app.activity;

import android.view.View;

import com.nornenia.app.databinding.ActivityMusicKwBinding;

import java.util.HashMap;

import util.DialogHelper;
import util.Callback;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import toast.ToastUtils;

public final class SongInfoCallback extends Callback {
    public final MusicKwActivity.HomeListCallback outer;
    public final HashMap map;

    public SongInfoCallback(MusicKwActivity.HomeListCallback callback, HashMap songMap) {
        super(1);
        this.outer = callback;
        this.map = songMap;
    }

    @Override
    public final void onSuccess(Object result) {
        String response = (String) result;

        try {
            // Each level is serialized back with toJson and parsed again with its own type token
            // to get a plain HashMap for data and then songinfo. If data is missing, toJson writes
            // null, dataMap comes back null and the get two lines down throws the
            // NullPointerException caught below.
            HashMap root = (HashMap) (new Gson()).fromJson(response, (new MapTypeToken5()).getType());
            String dataJson = (new Gson()).toJson(root.get("data"));
            HashMap dataMap = (HashMap) (new Gson()).fromJson(dataJson, (new MapTypeToken8()).getType());
            String songInfoJson = (new Gson()).toJson(dataMap.get("songinfo"));
            HashMap songInfo = (HashMap) (new Gson()).fromJson(songInfoJson, (new SongInfoTypeToken()).getType());
            MusicKwActivity activity = outer.outer;

            activity.play(songInfo);
            View downCard = ((ActivityMusicKwBinding) activity.binding).downCard;
            // The download card gets the original request map plus the parsed song info, and the
            // play layout gets the whole data map, so each listener works from the response it was
            // bound with.
            downCard.setOnClickListener(new DialogClickListener7(this, map, songInfo));
            ((ActivityMusicKwBinding) activity.binding).playLayout.setOnClickListener(new DialogActionListener2(this, dataMap, songInfo, 0));
        } catch (JsonParseException | NullPointerException e) {
            // Malformed JSON or a missing level lands here before playback and listener setup.
            // The loading dialog closes and a toast says so.
            e.printStackTrace();
            DialogHelper.loadingDialog.dismiss();
            ToastUtils.makeText(outer.outer, "加载失败", 0).show();
        }

    }

    /**
     * A failed request only closes the loading dialog, with no toast, unlike a parse failure.
     */
    @Override
    public final void onFailure(Exception e) {
        DialogHelper.loadingDialog.dismiss();
    }
}
