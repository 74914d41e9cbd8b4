package com.nornenia.app.activity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// Subclass that keeps the generic type argument.
public final class WallpaperExtractListener extends TypeToken<ArrayList<String>> {
}
