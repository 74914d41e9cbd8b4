package com.nornenia.app.activity;

import com.nornenia.app.adapter.AbbreviationAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import common.DialogHelper;
import json.JsonParser;
import util.Callback;

/**
 * Reply of the abbreviation lookup ("list", rows "name"); a tapped row is copied through
 * DpiApplyListener kind 0.
 */
public final class AbbreviationCallback extends Callback {
    public final AbbreviationActivity outer;

    public AbbreviationCallback(AbbreviationActivity activity) {
        super(1);
        this.outer = activity;
    }

    @Override
    public void onSuccess(Object o) {
        DialogHelper.loadingDialog.dismiss();
        try {
            JsonParser parser = new JsonParser();
            HashMap<String, Object> map = parser.fromJson((String) o, new MapTypeToken22().type);
            ArrayList<HashMap<String, Object>> listmap = parser.fromJson(parser.toJson(map.get("list")), new MapListTypeToken22().type);
            AbbreviationAdapter adapter = new AbbreviationAdapter(listmap);
            adapter.setOnItemClickListener(new DpiApplyListener(0, this));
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
