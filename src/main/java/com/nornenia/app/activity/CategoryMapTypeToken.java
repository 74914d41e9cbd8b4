package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of the wallpaper category reply
public final class CategoryMapTypeToken extends TypeTokenBase<HashMap<String, Object>> {
}
