/*
 * Gson type token capturing ArrayList<HashMap<String, Object>>, so JSON arrays deserialize into
 * lists of maps.
 */
package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class StringObjectMapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {}
