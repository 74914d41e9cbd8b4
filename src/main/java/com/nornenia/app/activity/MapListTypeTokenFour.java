/*
 * Captures the generic list-of-maps type so Gson can parse JSON arrays.
 */
package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListTypeTokenFour extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
