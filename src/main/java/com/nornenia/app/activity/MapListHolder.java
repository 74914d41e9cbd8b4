/*
 * Preserves ArrayList<HashMap<String, Object>> so Gson can read a JSON array of objects.
 */
package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapListHolder extends TypeToken<ArrayList<HashMap<String, Object>>> {

}
