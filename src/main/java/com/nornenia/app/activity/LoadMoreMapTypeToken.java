package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of a video wallpaper page reply
public final class LoadMoreMapTypeToken extends TypeTokenBase<HashMap<String, Object>> {
}
