package com.nornenia.app.activity;

import token.TypeTokenBase;

import java.util.HashMap;

/**
 * Subclassing keeps HashMap<String, Object> readable at runtime through the generic superclass.
 */
public final class MapTypeToken32 extends TypeTokenBase<HashMap<String, Object>> {
}
