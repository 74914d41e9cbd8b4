/*
 * Gson type token for reading JSON into HashMap<String, Object>.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

public final class HashMapTypeTokenD extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {}
