package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Subclass that keeps the generic type argument.
public final class MapTypeTokenC extends TypeToken<HashMap<String, Object>> {
}
