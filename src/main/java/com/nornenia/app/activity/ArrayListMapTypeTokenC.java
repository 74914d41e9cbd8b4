package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stateless token for ArrayList<HashMap<String, Object>>. It is kept as a subclass so the type
 * survives erasure.
 */
public final class ArrayListMapTypeTokenC extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
