/*
 * Room type converters that store a HashMap<String, String> column as Gson JSON text and read it
 * back, passing null through unchanged in both directions.
 */
package com.bm.live2.baselib.dao;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class Converters {
    /**
     * One Gson instance is shared by both converters, which keep no other state.
     */
    private static final Gson gson = new Gson();

    /** A stored JSON object back to its string map (StringMapType holds the generic type). */
    @TypeConverter
    public static HashMap<String, String> fromString(String value) {
        return value == null ? null : gson.fromJson(value, new StringMapType().getType());
    }

    @TypeConverter
    public static String fromMap(HashMap<String, String> map) {
        // Example: a map holding a=1 becomes the text {"a":"1"}.
        return map == null ? null : gson.toJson(map);
    }

    static class StringMapType extends TypeToken<HashMap<String, String>> {
        StringMapType()
        {
        }
    }
}
