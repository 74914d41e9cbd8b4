package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Another ArrayList<HashMap<String, Object>> token, kept as a subclass to keep its generic
 * argument.
 */
public final class ArrayListMapTypeTokenD extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
