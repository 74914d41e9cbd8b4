package com.nornenia.app.activity;

import java.util.ArrayList;

import typeinfo.TypeCapture;

// Subclass that keeps the generic type argument.
public final class WallpaperExtractListener extends TypeCapture<ArrayList<String>> {
}
