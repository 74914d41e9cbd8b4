package com.nornenia.app.activity;

import java.util.HashMap;

import json.JsonFormatException;
import json.JsonParser;
import toast.ToastUtils;
import util.ApiTextHelper;
import util.Callback;

/**
 * Parses the song-detail response and passes the data object and its songinfo to MusicActivity's
 * dialog.
 */
public final class MusicCallback extends Callback {

    public final MusicActivity.ListCallback callback;

    public MusicCallback(MusicActivity.ListCallback callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        String result = (String) data;
        try {
            HashMap<String, Object> jsonObject = new JsonParser().fromJson(result, new HashMapTypeTokenB2().type);
            HashMap<String, Object> jsonObject2 = new JsonParser().fromJson(new JsonParser().toJson(jsonObject.get("data")), new HashMapTypeTokenE().type);
            HashMap<String, Object> songinfo = new JsonParser().fromJson(new JsonParser().toJson(jsonObject2.get("songinfo")), new HashMapTypeTokenAlt().type);
           callback.outer.dialog(
jsonObject2, songinfo);
        } catch (JsonFormatException | NullPointerException e) {
            // Malformed JSON or a missing level closes the loading dialog and says so.
            e.printStackTrace();
            ApiTextHelper.loadingDialog.dismiss();
            ToastUtils.makeText(callback.outer, "加载失败", 0).show();
        }
        
    }

    @Override
    public void onFailure(Exception e) {
        ApiTextHelper.loadingDialog.dismiss();
    }
}
