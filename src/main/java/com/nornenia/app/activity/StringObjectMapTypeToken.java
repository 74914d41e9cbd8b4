/*
 * Gson type token for HashMap<String, Object>, so JSON objects deserialize with their generic
 * type.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class StringObjectMapTypeToken extends TypeToken<HashMap<String, Object>> {}
