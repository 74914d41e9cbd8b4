package com.nornenia.app.activity;

import java.util.HashMap;

import typetoken.TypeTokenBase;

/**
 * Subclassing keeps the generic argument, which erasure would otherwise drop.
 */
public final class MapTypeTokenB extends TypeTokenBase<HashMap<String, Object>> {}
