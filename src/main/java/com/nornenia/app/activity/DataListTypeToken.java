package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of the dictionary reply's "data" object
public final class DataListTypeToken extends TypeToken<HashMap<String, Object>> {
}
