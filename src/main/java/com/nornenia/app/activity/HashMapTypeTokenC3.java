package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.HashMap;

/**
 * Stateless token for HashMap<String, Object>; it is interchangeable with the other map tokens.
 */
public final class HashMapTypeTokenC3 extends TypeTokenBase<HashMap<String, Object>> {
}
