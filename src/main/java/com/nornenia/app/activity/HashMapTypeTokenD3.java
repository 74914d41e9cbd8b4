/*
 * Preserves the HashMap<String, Object> type argument at runtime for Gson deserialization.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class HashMapTypeTokenD3 extends TypeToken<HashMap<String, Object>> {
}
