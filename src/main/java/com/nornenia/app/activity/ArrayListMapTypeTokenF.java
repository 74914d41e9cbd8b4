package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Same stateless list token as its siblings; only its generic superclass matters.
 */
public final class ArrayListMapTypeTokenF extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
