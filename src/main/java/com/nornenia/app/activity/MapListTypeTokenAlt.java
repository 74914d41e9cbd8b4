package com.nornenia.app.activity;

import token.TypeTokenBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Type token for ArrayList<HashMap<String, Object>>.
 */
public final class MapListTypeTokenAlt extends TypeTokenBase<ArrayList<HashMap<String, Object>>> {
}
