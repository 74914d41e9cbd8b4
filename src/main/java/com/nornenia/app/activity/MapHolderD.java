package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

/**
 * Empty subclass that pins the type argument HashMap<String, Object> so it is readable at runtime.
 */
public final class MapHolderD extends TypeTokenBase<HashMap<String, Object>> {

}
