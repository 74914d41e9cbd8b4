/*
 * Anonymous-style TypeToken subclass that lets Gson read JSON arrays into an ArrayList of
 * HashMaps.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMapTypeTokenB extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
