/*
 * Subclassing TypeToken keeps the list-of-maps type argument at runtime so Gson can produce it.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMapTypeTokenG extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
