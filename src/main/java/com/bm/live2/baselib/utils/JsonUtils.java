/*
 * Shares one Gson for converting objects to and from JSON, reachable through static methods or the
 * instance field.
 */
package com.bm.live2.baselib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON 转换（Gson）。fromJson returns null for empty or malformed text.
 */
public class JsonUtils {

    public static final JsonUtils instance = new JsonUtils();

    /**
     * Gson is thread-safe, so this single static instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    public Gson getGson() {
        return GSON;
    }

    /**
     * A null object is written as the text "null".
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Well-formed JSON of the wrong shape, such as an array for an object type, also
            // throws JsonSyntaxException and gives null; the literal "null" gives null too.
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
