package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for HashMap<String, Object>.
 */
public final class HashMapTypeTokenAlt extends TypeToken<HashMap<String, Object>> {
}
