/*
 * Captures ArrayList<HashMap<String, Object>> as a Gson type token for deserialization.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListTypeToken3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
