/*
 * Gives Gson the full HashMap<String, Object> type for parsing JSON objects.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapTypeToken4 extends TypeToken<HashMap<String, Object>> {}
