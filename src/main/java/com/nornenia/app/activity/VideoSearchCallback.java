package com.nornenia.app.activity;

import com.nornenia.app.adapter.VideoSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import common.DialogHelper;
import json.JsonParser;
import util.Callback;

/**
 * Search reply of the video search: fills the list, whose rows open VideoDetailsActivity.
 */
public final class VideoSearchCallback extends Callback {
    public final VideoSearchActivity outer;

    public VideoSearchCallback(VideoSearchActivity activity) {
        super(1);
        this.outer = activity;
    }

    @Override
    public void onSuccess(Object o) {
        DialogHelper.loadingDialog.dismiss();
        try {
            JsonParser parser = new JsonParser();
            HashMap<String, Object> map = parser.fromJson((String) o, new HashMapTypeRef().type);
            ArrayList<HashMap<String, Object>> listmap = parser.fromJson(parser.toJson(map.get("list")), new ArrayListMapTypeTokenC().type);
            VideoSearchAdapter adapter = new VideoSearchAdapter(listmap);
            adapter.setOnItemClickListener(new MultiCallback(0, this));
            outer.binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        DialogHelper.loadingDialog.dismiss();
    }
}
