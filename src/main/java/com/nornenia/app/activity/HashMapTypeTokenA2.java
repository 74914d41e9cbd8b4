/*
 * Subclassing TypeToken keeps HashMap<String, Object> as a runtime type for Gson.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class HashMapTypeTokenA2 extends TypeToken<HashMap<String, Object>> {
}
