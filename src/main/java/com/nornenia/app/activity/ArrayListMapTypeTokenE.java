package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Token subclass so the type ArrayList<HashMap<String, Object>> is kept despite erasure.
 */
public final class ArrayListMapTypeTokenE extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
