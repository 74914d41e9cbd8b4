package com.nornenia.app.activity;

import token.TypeTokenBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclassing keeps ArrayList<HashMap<String, Object>> readable at runtime through the generic
 * superclass.
 */
public final class MapListTypeToken22 extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
