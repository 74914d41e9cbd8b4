package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

/**
 * Empty subclass that fixes HashMap<String, Object> as a type argument readable at runtime.
 */
public final class MapHolderG extends TypeTokenBase<HashMap<String, Object>> {

}
