package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

// 提供類型資訊，以將 JSON 解析成 HashMap<String, Object>
public final class MapTypeToken3 extends TypeTokenBase<HashMap<String, Object>> {
}
