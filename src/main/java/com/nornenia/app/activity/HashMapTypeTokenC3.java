/*
 * TypeToken subclass that lets Gson read a JSON object into HashMap<String, Object>.
 */
package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class HashMapTypeTokenC3 extends TypeToken<HashMap<String, Object>> {
}
