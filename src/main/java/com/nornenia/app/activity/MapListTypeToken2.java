/*
 * Gives Gson the full ArrayList of HashMap<String, Object> type for parsing JSON arrays.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListTypeToken2 extends TypeToken<ArrayList<HashMap<String, Object>>> {}
