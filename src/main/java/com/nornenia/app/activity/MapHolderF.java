package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

/**
 * Empty subclass that carries the type argument HashMap<String, Object> past erasure.
 */
public final class MapHolderF extends TypeTokenBase<HashMap<String, Object>> {

}
