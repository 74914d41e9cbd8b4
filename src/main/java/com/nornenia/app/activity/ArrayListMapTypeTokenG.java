package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List-of-maps token; the generic argument is read from the superclass at runtime.
 */
public final class ArrayListMapTypeTokenG extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
