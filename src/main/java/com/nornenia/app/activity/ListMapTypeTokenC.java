/*
 * Gson type token describing ArrayList<HashMap<String, Object>> for parsing row lists.
 */
package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapTypeTokenC extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {}
