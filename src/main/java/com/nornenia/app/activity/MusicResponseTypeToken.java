package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of the song search reply
public final class MusicResponseTypeToken extends TypeTokenBase<HashMap<String, Object>> {
}
