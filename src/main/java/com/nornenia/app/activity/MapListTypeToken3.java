package com.nornenia.app.activity;

import token.TypeTokenBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclassing fixes ArrayList<HashMap<String, Object>> in the generic superclass, where reflection
 * can still read it after erasure.
 */
public final class MapListTypeToken3 extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
