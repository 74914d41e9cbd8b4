package com.nornenia.app.activity;

import android.widget.Toast;

import com.nornenia.app.databinding.ActivityMusicSearchBinding;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import toast.ToastUtils;
import util.DialogHelper;
import util.Callback;

import java.util.HashMap;

/**
 * Unwraps the response in three levels: top level, then "data", then "songinfo". Each nested value
 * is re-serialised and parsed again as a map.
 */
public final class MusicSearchCallback extends Callback {
    public final MusicSearchResponse outer;

    public MusicSearchCallback(MusicSearchResponse outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public final void onSuccess(Object result) {
        String jsonStr = (String) result;

        try {
            // Parse top-level response into a HashMap
            Gson parser = new Gson();
            // If a level is absent, the following get runs on null and throws
            // NullPointerException, which the catch below only logs.
            HashMap map = (HashMap) parser.fromJson(jsonStr, new MusicResponseTypeToken().getType());

            // Parse nested "data" field
            String dataJson = parser.toJson(map.get("data"));
            HashMap data = (HashMap) parser.fromJson(dataJson, new DataMapTypeToken().getType());

            // Parse nested "songinfo" field
            String songinfoJson = parser.toJson(data.get("songinfo"));
            HashMap songinfo = (HashMap) parser.fromJson(songinfoJson, new SongInfoTypeToken().getType());

            MusicSearchActivity activity = outer.outer;


            // Initialize music playback
            activity.playMusic(data, songinfo);

            // Set up download button click
            ((ActivityMusicSearchBinding) activity.binding).downCard.setOnClickListener(
                new OnClickRouter(0, this, songinfo)
            );

            // Set up bottom bar click
            ((ActivityMusicSearchBinding) activity.binding).bottom.setOnClickListener(
                new DialogActionListener2(this, data, songinfo, 1)
            );
        } catch (JsonSyntaxException | NullPointerException e) {
            // On a parse error or null field, playback and both click listeners are skipped. Those
            // set before the failure stay. The loading dialog closes and a toast says so.
            e.printStackTrace();
            DialogHelper.loadingDialog.dismiss();
            ToastUtils.makeText(outer.outer, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // A failed request only closes the loading dialog and shows nothing else.
        DialogHelper.loadingDialog.dismiss();
    }
}
