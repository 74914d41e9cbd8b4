package com.nornenia.app.activity;

import reflect.TypeTokenBase;

import java.util.HashMap;

/**
 * Carries HashMap<String, Object> as a runtime type for JSON parsing.
 */
public final class ClipMapTypeToken extends TypeTokenBase<HashMap<String, Object>> {}
