/*
 * Preserves the generic ArrayList<HashMap<String, Object>> type at runtime so Gson can deserialize
 * into it.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMapTypeTokenC extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
