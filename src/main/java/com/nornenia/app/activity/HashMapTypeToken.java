package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

/**
 * Subclassing keeps HashMap<String, Object> available at runtime for JSON parsing.
 */
public final class HashMapTypeToken extends TypeTokenBase<HashMap<String, Object>> {
}
