package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of the dictionary reply
public final class ResponseMapTypeToken extends TypeTokenBase<HashMap<String, Object>> {
}
