/*
 * Gson type token capturing HashMap<String, Object> for generic JSON parsing.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

public final class HashMapTypeToken4 extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {}
