package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Captures the HashMap<String, Object> generic type at runtime.
public final class MapTypeToken6 extends TypeToken<HashMap<String, Object>> {
}
