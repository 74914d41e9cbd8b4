package com.nornenia.app.adapter;

import java.util.HashMap;

import reflect.TypeCapture;

// Captures the HashMap<String, Object> type argument
public final class ImageRequests
	extends TypeCapture<HashMap<String, Object>> {
}
