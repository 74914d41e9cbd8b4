/*
 * Gives Gson the generic map type needed for a JSON object.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class HashMapTypeToken3 extends TypeToken<HashMap<String, Object>> {
}
