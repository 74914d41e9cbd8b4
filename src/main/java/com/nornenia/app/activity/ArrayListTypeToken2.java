/*
 * Type token for reading a JSON array as a list of String-keyed HashMaps.
 */
package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ArrayListTypeToken2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
