/*
 * Subclass that lets Gson read JSON objects as HashMap<String, Object>.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapHolderB extends TypeToken<HashMap<String, Object>> {

}
