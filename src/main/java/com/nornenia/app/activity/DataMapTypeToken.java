package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of the song reply's "data" object
public final class DataMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
