/*
 * Captures HashMap<String, Object> at runtime so Gson can deserialize into it.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapHolderC extends TypeToken<HashMap<String, Object>> {

}
