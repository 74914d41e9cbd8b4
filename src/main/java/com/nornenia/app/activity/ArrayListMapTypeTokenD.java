/*
 * TypeToken subclass carrying the full ArrayList of HashMaps type that Gson needs for
 * deserialization.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMapTypeTokenD extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
