package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

/**
 * Subclassing keeps HashMap<String, Object> in the generic superclass, so it survives erasure.
 */
public final class MapTypeRef extends TypeTokenBase<HashMap<String, Object>> {
}
