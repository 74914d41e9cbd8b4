/*
 * Concrete TypeToken subclass, so Gson can deserialize into HashMap<String, Object>.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class HashMapTypeToken5 extends TypeToken<HashMap<String, Object>> {
}
