package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of the page reply's "res" object
public final class LoadMoreResTypeToken extends TypeTokenBase<HashMap<String, Object>> {
}
