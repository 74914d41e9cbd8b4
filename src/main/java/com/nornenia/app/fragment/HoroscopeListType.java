package com.nornenia.app.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of the horoscope list: a JSON array of objects
public final class HoroscopeListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
