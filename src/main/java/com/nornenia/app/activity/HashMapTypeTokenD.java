package com.nornenia.app.activity;

import java.util.HashMap;

public final class HashMapTypeTokenD extends typetoken.TypeTokenBase<HashMap<String, Object>> {}
