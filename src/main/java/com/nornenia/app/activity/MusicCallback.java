/*
 * Parses a music lookup reply in three stages and opens the result dialog on the owning
 * MusicActivity. Gson reads the reply into a map; its data entry is written back to JSON and
 * parsed into a second map, and that map's songinfo entry is parsed the same way. Both the detail
 * map and the songinfo map go to dialog(). A failed request only closes the loading dialog.
 */
package com.nornenia.app.activity;

import android.widget.Toast;

import java.util.HashMap;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import toast.ToastUtils;
import util.DialogHelper;
import util.Callback;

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
            HashMap<String, Object> reply = new Gson().fromJson(result, new HashMapTypeTokenB2().getType());
            // The toJson and fromJson round trip turns a nested value into a typed map. If data is
            // absent, toJson gives "null", fromJson returns null, and detail.get on the next line
            // throws a NullPointerException that the catch below handles.
            HashMap<String, Object> detail = new Gson().fromJson(new Gson().toJson(reply.get("data")), new HashMapTypeTokenE().getType());
            HashMap<String, Object> songinfo = new Gson().fromJson(new Gson().toJson(detail.get("songinfo")), new HashMapTypeTokenAlt().getType());
           callback.outer.dialog(
detail, songinfo);
        } catch (JsonParseException | NullPointerException e) {
            // Malformed JSON or a missing level closes the loading dialog and says so.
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
