/*
 * Keeps the ArrayList<HashMap<String, Object>> type argument at runtime for Gson to deserialize
 * JSON arrays.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMapTypeTokenE extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
