package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

/**
 * Empty subclass that fixes the type argument HashMap<String, Object> so it survives erasure.
 */
public final class MapHolderB extends TypeTokenBase<HashMap<String, Object>> {

}
