package com.nornenia.app.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of the horoscope list: a JSON array of objects
public final class HoroscopeListType extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
