package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.HashMap;

/**
 * Subclass form keeps HashMap<String, Object> available to reflection at runtime.
 */
public final class HashMapTypeTokenD3 extends TypeTokenBase<HashMap<String, Object>> {
}
