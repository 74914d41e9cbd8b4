package com.nornenia.app.activity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// Captures the ArrayList<String> generic type at runtime.
public final class StringListTypeToken3 extends TypeToken<ArrayList<String>> {
}
