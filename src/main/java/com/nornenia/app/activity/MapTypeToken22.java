/*
 * Captures HashMap<String, Object> as a Gson type token for deserialization.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapTypeToken22 extends TypeToken<HashMap<String, Object>> {
}
