package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of the dictionary reply's "blog" object
public final class BlogMapTypeToken extends TypeTokenBase<HashMap<String, Object>> {
}
