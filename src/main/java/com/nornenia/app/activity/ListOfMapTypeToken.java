package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeTokenBase;

/**
 * Subclassing records ArrayList<HashMap<String, Object>> in the superclass, keeping element types
 * past erasure.
 */
public final class ListOfMapTypeToken extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
