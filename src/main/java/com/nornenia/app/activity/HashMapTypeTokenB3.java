/*
 * Captures the String-keyed HashMap type at runtime so Gson can deserialize objects.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class HashMapTypeTokenB3 extends TypeToken<HashMap<String, Object>> {
}
