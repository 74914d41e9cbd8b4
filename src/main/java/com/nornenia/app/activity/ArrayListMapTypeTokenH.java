/*
 * Captures ArrayList<HashMap<String, Object>> as a runtime type for Gson deserialization of JSON
 * arrays.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMapTypeTokenH extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
