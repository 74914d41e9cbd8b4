package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Final list-of-maps token; it carries the type only and holds no data.
 */
public final class ArrayListMapTypeTokenH extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
