package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

/**
 * Empty subclass that keeps HashMap<String, Object> visible at runtime through its generic
 * superclass.
 */
public final class MapHolderE extends TypeTokenBase<HashMap<String, Object>> {

}
