package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of a video wallpaper page reply
public final class LoadMoreMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
