package com.nornenia.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Type token for ArrayList<HashMap<String, Object>>.
 */
public final class MapListTypeToken4 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
