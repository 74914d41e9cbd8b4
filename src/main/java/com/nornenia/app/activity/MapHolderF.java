/*
 * Subclassing TypeToken preserves HashMap<String, Object> for Gson to deserialize into.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapHolderF extends TypeToken<HashMap<String, Object>> {

}
