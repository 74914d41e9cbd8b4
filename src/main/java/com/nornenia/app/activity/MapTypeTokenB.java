package com.nornenia.app.activity;

import java.util.HashMap;

import typeinfo.TypeCapture;

// Subclass that keeps the generic type argument.
public final class MapTypeTokenB extends TypeCapture<HashMap<String, Object>> {
}
