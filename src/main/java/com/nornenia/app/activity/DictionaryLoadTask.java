/*
 * Handles the reply to a dictionary lookup for the DictionaryActivity reached through the
 * listener's outer field. On success it dismisses the shared loading dialog and unwraps the JSON
 * reply through three levels into the activity's map. It then stores that map as the only element
 * of listmap and shows it in the RecyclerView through a new DictionaryAdapter. On error it only
 * dismisses the loading dialog.
 */
package com.nornenia.app.activity;

import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.nornenia.app.adapter.DictionaryAdapter;
import com.nornenia.app.databinding.ActivityDictionaryBinding;

import java.util.HashMap;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import toast.ToastUtils;
import util.DialogHelper;
import util.Callback;

public final class DictionaryLoadTask extends Callback {
    public static final int KIND = 0;

    public final DictionaryActivity.SearchListener callback;

    public DictionaryLoadTask(DictionaryActivity.SearchListener listener) {
        super(1);
        this.callback = listener;
    }

    @Override
    public final void onSuccess(Object o) {
        String responseInfo = (String) o;
        // Dismissing before parsing closes the loading dialog even when parsing fails.
        DialogHelper.loadingDialog.dismiss();
        try {
            DictionaryActivity activity = callback.outer;
            // Clearing first drops the previous result; after a parse failure both collections
            // stay empty.
            activity.map.clear();
            activity.listmap.clear();
            activity.map = (HashMap<String, Object>) (new Gson().fromJson(responseInfo, new ResponseMapTypeToken().getType()));
            // Each step serializes the nested value back to JSON and parses it again, going from
            // the reply to its "data" value and then to "blog".
            activity.map = (HashMap<String, Object>) (new Gson().fromJson(new Gson().toJson(activity.map.get("data")), new DataListTypeToken().getType()));
            activity.map = (HashMap<String, Object>) (new Gson().fromJson(new Gson().toJson(activity.map.get("blog")), new BlogMapTypeToken().getType()));
            activity.listmap.add(activity.map);
            TransitionManager.beginDelayedTransition((((ActivityDictionaryBinding) activity.binding).getRoot()), new AutoTransition());
            ((ActivityDictionaryBinding) activity.binding).rv.setVisibility(View.VISIBLE);
            DictionaryAdapter adapter = new DictionaryAdapter(activity.listmap);
            adapter.setVoiceListener(new androidx.constraintlayout.core.state.TaggedCallbackDispatcher(3, this));
            ((ActivityDictionaryBinding) activity.binding).rv.setAdapter(adapter);
        } catch (JsonParseException e) {
            e.printStackTrace();
            ToastUtils.makeText(callback.outer, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onError(Exception e) {
        DialogHelper.loadingDialog.dismiss();
    }
}
