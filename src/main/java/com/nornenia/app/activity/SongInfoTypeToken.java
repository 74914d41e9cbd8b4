package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of a song's "songinfo" object
public final class SongInfoTypeToken extends TypeToken<HashMap<String, Object>> {
}
