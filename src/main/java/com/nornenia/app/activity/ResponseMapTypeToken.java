package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of the dictionary reply
public final class ResponseMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
