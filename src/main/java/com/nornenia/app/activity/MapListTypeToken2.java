package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Carries ArrayList<HashMap<String, Object>> as a runtime type for JSON parsing.
 */
public final class MapListTypeToken2 extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {}
