package com.nornenia.app.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of a JSON object parsed into HashMap<String, Object>
public final class MapTypeToken extends TypeToken<HashMap<String, Object>> {
}
