package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of the login reply
public final class MapTypeTokenSix extends TypeToken<HashMap<String, Object>> {
}
