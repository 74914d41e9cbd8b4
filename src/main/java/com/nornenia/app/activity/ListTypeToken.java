package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of a JSON array of objects
public final class ListTypeToken extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
