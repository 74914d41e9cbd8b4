package com.nornenia.app.activity;

import java.util.ArrayList;

import reflect.TypeTokenBase;

// 傳入 new StringListTypeToken().type，以將 JSON 解析為 ArrayList<String>。
public final class StringListTypeToken extends TypeTokenBase<ArrayList<String>> {
}
