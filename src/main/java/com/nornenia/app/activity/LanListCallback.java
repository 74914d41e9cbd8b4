/*
 * Handles the folder listing response for LanFloderActivity. It parses the JSON, appends the
 * entries under "text" to the activity's listmap, and then sets a new adapter on the list view.
 * The adapter is set even when parsing fails and shows whatever listmap already holds.
 */
package com.nornenia.app.activity;

import com.nornenia.app.adapter.LanAppListAdapter;
import com.nornenia.app.databinding.ActivityLanFolderBinding;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import util.DialogHelper;
import util.Callback;

import java.util.ArrayList;
import java.util.HashMap;

public final class LanListCallback extends Callback {
	public final LanFloderActivity outer;

	public LanListCallback(LanFloderActivity outer) {
		super(1);
		this.outer = outer;
	}

	@Override
	public final void onSuccess(Object result) {
		try {
			DialogHelper.loadingDialog.dismiss();
			Gson gson = new Gson();
			outer.map = (HashMap) gson.fromJson((String) result, new HashMapTypeTokenA().getType());
			outer.list = (ArrayList) gson.fromJson(gson.toJson(outer.map.get("text")), new ListMapTypeTokenC().getType());
			outer.listmap.addAll(outer.list);
		} catch (JsonSyntaxException | NullPointerException e) {
			e.printStackTrace();
		}
		LanAppListAdapter adapter = new LanAppListAdapter(outer.listmap);
		adapter.setOnItemClickListener(new DispatchingCallback(3, this));
		((ActivityLanFolderBinding) outer.binding).rv.setAdapter(adapter);
	}

	@Override
	public final void onFailure(Exception e) {
		// On failure only the loading dialog closes; the list is left as it was.
		DialogHelper.loadingDialog.dismiss();
	}
}
