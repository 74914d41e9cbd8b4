package com.nornenia.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// 目的： 提供類型資訊，以將 JSON 解析成 ArrayList<HashMap<String, Object>>。
public final class MapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
