/*
 * Subclassing TypeToken keeps the ArrayList of String-keyed HashMaps type argument at runtime for
 * Gson.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMapTypeTokenA extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
