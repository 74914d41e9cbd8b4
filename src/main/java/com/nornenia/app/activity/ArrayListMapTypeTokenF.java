/*
 * Lets Gson build an ArrayList of String-keyed maps by capturing that generic type at runtime.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMapTypeTokenF extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
