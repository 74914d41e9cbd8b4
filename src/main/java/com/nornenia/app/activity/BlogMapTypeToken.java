package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of the dictionary reply's "blog" object
public final class BlogMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
