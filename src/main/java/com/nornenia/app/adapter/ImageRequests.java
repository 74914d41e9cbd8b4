package com.nornenia.app.adapter;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Captures the HashMap<String, Object> type argument
public final class ImageRequests
	extends TypeToken<HashMap<String, Object>> {
}
