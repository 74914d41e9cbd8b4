package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import typeinfo.TypeCapture;

// Subclass that keeps the generic type argument.
public final class ListMapTypeTokenA extends TypeCapture<ArrayList<HashMap<String, Object>>> {
}
