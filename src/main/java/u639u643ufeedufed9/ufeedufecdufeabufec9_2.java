package u639u643ufeedufed9;

import java.lang.reflect.Type;

import json.JsonParser;

/**
 * The app's JSON parser under the name BannerAdapter uses.
 */
public final class ufeedufecdufeabufec9_2 extends JsonParser {

    /** Same as fromJson. */
    public <T> T ﺯﺵتﻝ(String json, Type type) {
        return fromJson(json, type);
    }
}
