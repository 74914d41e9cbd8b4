/*
 * Gson type token for reading a JSON array into ArrayList<String>.
 */
package com.nornenia.app.activity;

import java.util.ArrayList;

public final class StringListTypeToken2 extends com.google.gson.reflect.TypeToken<ArrayList<String>> {}
