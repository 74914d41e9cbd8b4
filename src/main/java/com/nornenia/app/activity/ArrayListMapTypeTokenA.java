package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclassing keeps ArrayList<HashMap<String, Object>> in the generic superclass, readable by
 * reflection.
 */
public final class ArrayListMapTypeTokenA extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
