/*
 * Captures HashMap<String, Object> as a Gson type token for deserialization.
 */
package com.nornenia.app.activity;

import java.util.HashMap;

public final class DpiCustomListener extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
