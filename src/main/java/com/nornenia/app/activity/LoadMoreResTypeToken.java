package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of the page reply's "res" object
public final class LoadMoreResTypeToken extends TypeToken<HashMap<String, Object>> {
}
