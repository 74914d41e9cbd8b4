/*
 * Gson type token for decoding a JSON object into HashMap<String, Object>.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapHolderE extends TypeToken<HashMap<String, Object>> {

}
