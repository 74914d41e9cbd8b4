/*
 * Keeps the HashMap<String, Object> type readable by Gson despite erasure.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapHolderD extends TypeToken<HashMap<String, Object>> {

}
