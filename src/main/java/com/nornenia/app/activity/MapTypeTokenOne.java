/*
 * Captures the generic string-keyed map type so Gson can parse JSON objects.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

public final class MapTypeTokenOne extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
