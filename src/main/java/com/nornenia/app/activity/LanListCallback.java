package com.nornenia.app.activity;

import com.nornenia.app.adapter.LanAppListAdapter;
import com.nornenia.app.databinding.ActivityLanFolderBinding;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import util.DialogHelper;
import util.Callback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Parses the folder response, whose "text" field holds the list of entries.
 */
public final class LanListCallback extends Callback {
	public final LanFloderActivity outer;

	public LanListCallback(LanFloderActivity outer) {
		super(1);
		this.outer = outer;
	}

	@Override
	public final void onSuccess(Object obj) {
		LanFloderActivity outer2 = this.outer;
		try {
			// Dismissed before parsing, so a parse failure still closes the loading dialog.
			DialogHelper.loadingDialog.dismiss();
			Gson gson = new Gson();
			outer2.map = (HashMap) gson.fromJson((String) obj, new HashMapTypeTokenA().getType());
			outer2.list = (ArrayList) gson.fromJson(gson.toJson(outer2.map.get("text")), new ListMapTypeTokenC().getType());
			// Rows are appended to listmap, not replacing it, so each successful load adds to the
			// earlier rows.
			outer2.listmap.addAll(outer2.list);
		} catch (JsonSyntaxException | NullPointerException e) {
			e.printStackTrace();
		}
		// The adapter is built even after a parse failure and then shows whatever listmap already
		// holds.
		LanAppListAdapter lanAppListAdapter = new LanAppListAdapter(outer2.listmap);
		lanAppListAdapter.setOnItemClickListener(new DispatchingCallback(3, this));
		((ActivityLanFolderBinding) outer2.binding).rv.setAdapter(lanAppListAdapter);
	}

	@Override
	public final void onFailure(Exception exc) {
		DialogHelper.loadingDialog.dismiss();
	}
}
