/*
 * Gives Gson the generic HashMap<String, Object> type that erasure would drop.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

public final class HashMapTypeTokenB2 extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
