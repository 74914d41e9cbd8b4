/*
 * Gives Gson the full HashMap<String, Object> type for JSON object parsing.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapHolderG extends TypeToken<HashMap<String, Object>> {

}
