/*
 * Base for callbacks whose reply is a JSON object holding a "list" array; subclasses implement
 * onRows and start the request with get. Parse errors are routed to onFailure, so they show the
 * same toast as a failed request.
 */
package com.nornenia.app.activity;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import toast.ToastUtils;
import util.Callback;

/**
 * Reply of a list API of the web and short-video screens: its "list" rows go to onRows on the
 * main thread; a failed or unreadable reply shows 请求失败.
 */
abstract class ListCallback extends Callback {
	final Context context;

	ListCallback(Context context) {
		super(1);
		this.context = context;
	}

	abstract void onRows(ArrayList<HashMap<String, Object>> rows);

	@Override
	public void onSuccess(Object o) {
		ArrayList<HashMap<String, Object>> rows;
		try {
			Gson parser = new Gson();
			HashMap<String, Object> map = parser.fromJson((String) o, new HashMapTypeTokenB().getType());
			// A reply without "list" parses to null here, so onRows gets null rather than a
			// failure.
			rows = parser.fromJson(parser.toJson(map.get("list")), new ListMapTypeTokenD().getType());
		} catch (Exception e) {
			onFailure(e);
			return;
		}
		// Outside the try, so an exception thrown by onRows is not turned into 请求失败.
		onRows(rows);
	}

	@Override
	public void onFailure(Exception e) {
		ToastUtils.makeText(context, "请求失败").show();
	}

	/** Sends a GET to url with this callback. */
	void get(String url) {
		http.HttpRequestBuilder builder = new http.HttpRequestBuilder();
		builder.url = url;
		builder.build().enqueue(this);
	}
}
