package com.nornenia.app.activity;

import java.util.HashMap;

import typetoken.TypeTokenBase;

/**
 * Subclassing keeps the generic argument, which erasure would otherwise drop.
 */
public final class MapTypeTokenC extends TypeTokenBase<HashMap<String, Object>> {}
