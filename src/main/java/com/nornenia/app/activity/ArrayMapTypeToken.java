/*
 * Captures ArrayList of HashMap<String, Object> as a generic type for Gson.
 */
package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayMapTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
