package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of a JSON array of objects
public final class ListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
