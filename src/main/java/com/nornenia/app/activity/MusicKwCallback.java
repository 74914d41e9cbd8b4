/*
 * Parses a song lookup reply in the same three stages, then starts playback on the owning
 * MusicKwActivity. It also gives the download card and play layout new listeners that carry this
 * callback and the song maps. A failed request only closes the loading dialog.
 */
package com.nornenia.app.activity;

import android.widget.Toast;

import com.nornenia.app.databinding.ActivityMusicKwBinding;

import java.util.HashMap;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import util.DialogHelper;
import toast.ToastUtils;
import util.Callback;

public final class MusicKwCallback extends Callback {

    public final MusicKwActivity.SearchListCallback callback;
    public final HashMap songInfo;

    public MusicKwCallback(MusicKwActivity.SearchListCallback callback, HashMap songInfo) {
        super(1);
        this.callback = callback;
        this.songInfo = songInfo;
    }

    @Override
    public void onSuccess(Object data) {
        String result = (String) data;
        try {
            HashMap<String, Object> reply = new Gson().fromJson(result, new HashMapTypeToken2().getType());
            // A missing data entry leaves detail null, so detail.get on the next line throws a
            // NullPointerException that is handled like a parse error.
            HashMap<String, Object> detail = new Gson().fromJson(new Gson().toJson(reply.get("data")), new MapTypeToken3().getType());
            HashMap<String, Object> songinfo = new Gson().fromJson(new Gson().toJson(detail.get("songinfo")), new HashMapTypeTokenC().getType());

           // songInfo comes from the constructor and songinfo from this response; they are
           // different maps and both go to ActionDialogClickListener.
           MusicKwActivity activity = callback.outer;
           // play runs inside the try. A NullPointerException from it is caught below, and then
           // neither listener is replaced.
           activity.play(songinfo);
            ((ActivityMusicKwBinding) activity.binding).downCard.setOnClickListener(new ActionDialogClickListener(this, songInfo, songinfo, 1)
);
            ((ActivityMusicKwBinding) activity.binding).playLayout.setOnClickListener(new PlayLayoutClickListener(this, detail, songinfo));
        } catch (JsonParseException | NullPointerException e) {
            // Parse and null errors close the loading dialog and say so.
            e.printStackTrace();
            DialogHelper.loadingDialog.dismiss();
            ToastUtils.makeText(callback.outer, "加载失败", Toast.LENGTH_SHORT).show();
        }
        
    }

    @Override
    public void onFailure(Exception e) {
        DialogHelper.loadingDialog.dismiss();
    }
}
