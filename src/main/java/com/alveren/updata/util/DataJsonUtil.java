package com.alveren.updata.util;

import com.google.gson.Gson;

/**
 * JSON of report bodies (Gson; transient fields are left out).
 */
public final class DataJsonUtil {

    private static final Gson GSON = new Gson();

    private DataJsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
