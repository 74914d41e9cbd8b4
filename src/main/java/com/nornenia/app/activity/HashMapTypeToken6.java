package com.nornenia.app.activity;

import token.TypeTokenBase;

import java.util.HashMap;

/**
 * Type token for HashMap<String, Object>.
 */
public final class HashMapTypeToken6 extends TypeTokenBase<HashMap<String, Object>> {
}
