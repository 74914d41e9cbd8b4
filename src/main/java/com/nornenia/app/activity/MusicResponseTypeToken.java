package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type of the song search reply
public final class MusicResponseTypeToken extends TypeToken<HashMap<String, Object>> {
}
