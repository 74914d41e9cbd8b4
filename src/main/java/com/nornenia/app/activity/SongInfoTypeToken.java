package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of a song's "songinfo" object
public final class SongInfoTypeToken extends TypeTokenBase<HashMap<String, Object>> {
}
