package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeCapture;

// Captures the HashMap<String, Object> generic type at runtime.
public final class MapValueTypeToken extends TypeCapture<HashMap<String, Object>> {
}
