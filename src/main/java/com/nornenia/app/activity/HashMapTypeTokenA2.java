package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.HashMap;

/**
 * Subclassing keeps HashMap<String, Object> in the generic superclass, where reflection can read
 * it despite erasure.
 */
public final class HashMapTypeTokenA2 extends TypeTokenBase<HashMap<String, Object>> {
}
