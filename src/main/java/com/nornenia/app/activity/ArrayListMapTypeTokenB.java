package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Same type as the other list tokens; the subclass exists only to keep the generic argument at
 * runtime.
 */
public final class ArrayListMapTypeTokenB extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
