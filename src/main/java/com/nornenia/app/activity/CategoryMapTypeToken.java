package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of the wallpaper category reply
public final class CategoryMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
