package com.nornenia.app.fragment;

import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of a JSON object parsed into HashMap<String, Object>
public final class MapTypeToken extends TypeTokenBase<HashMap<String, Object>> {
}
