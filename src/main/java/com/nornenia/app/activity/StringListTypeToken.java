package com.nornenia.app.activity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// 傳入 new StringListTypeToken().getType()，以將 JSON 解析為 ArrayList<String>。
public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
