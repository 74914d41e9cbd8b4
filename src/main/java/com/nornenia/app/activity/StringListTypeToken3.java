package com.nornenia.app.activity;

import java.util.ArrayList;

import reflect.TypeCapture;

// Captures the ArrayList<String> generic type at runtime.
public final class StringListTypeToken3 extends TypeCapture<ArrayList<String>> {
}
