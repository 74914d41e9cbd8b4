package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of the dictionary reply's "data" object
public final class DataListTypeToken extends TypeTokenBase<HashMap<String, Object>> {
}
