package com.nornenia.app.activity;

import java.util.HashMap;

import reflect.TypeTokenBase;

// Type of the login reply
public final class MapTypeTokenSix extends TypeTokenBase<HashMap<String, Object>> {
}
