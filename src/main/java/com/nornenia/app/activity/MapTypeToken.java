package com.nornenia.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// 提供類型資訊，以將 JSON 解析成 HashMap<String, Object>
public final class MapTypeToken extends TypeToken<HashMap<String, Object>> {
}
