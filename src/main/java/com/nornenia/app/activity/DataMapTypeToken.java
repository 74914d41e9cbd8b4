package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of the song reply's "data" object
public final class DataMapTypeToken extends TypeTokenBase<HashMap<String, Object>> {
}
