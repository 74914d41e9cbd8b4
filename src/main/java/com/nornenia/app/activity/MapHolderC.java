package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

/**
 * Empty subclass that records HashMap<String, Object> in its generic superclass for runtime use.
 */
public final class MapHolderC extends TypeTokenBase<HashMap<String, Object>> {

}
