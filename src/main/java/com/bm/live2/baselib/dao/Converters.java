package com.bm.live2.baselib.dao;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.util.HashMap;

public class Converters {
    /**
     * One Gson instance, shared by the whole class.
     */
    private static final Gson gson = new Gson();

    /** A stored JSON object back to its string map (Converters$1 holds the generic type). */
    @TypeConverter
    public static HashMap<String, String> fromString(String value) {
        return value == null ? null : gson.fromJson(value, new Converters$1().getType());
    }

    @TypeConverter
    public static String fromMap(HashMap<String, String> map) {
        return map == null ? null : gson.toJson(map);
    }
}
