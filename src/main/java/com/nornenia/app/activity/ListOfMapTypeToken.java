/*
 * Gives Gson the generic list-of-maps type that type erasure would otherwise hide.
 */
package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListOfMapTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
