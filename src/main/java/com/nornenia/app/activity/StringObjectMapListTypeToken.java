package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import typetoken.TypeTokenBase;

/**
 * Subclassing keeps the nested generic argument, which erasure would otherwise drop.
 */
public final class StringObjectMapListTypeToken extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {}
