package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeTokenBase;

/**
 * Subclassing keeps ArrayList<HashMap<String, Object>> available at runtime for JSON parsing.
 */
public final class ArrayListTypeToken extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
