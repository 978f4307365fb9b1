/*
 * Converts between JSON text and Java objects with Gson. parseMap, fromJson and toJson share one
 * static Gson instance, while parseList makes its own. Failures surface differently per method: a
 * logged, partly filled list, a null result, or an exception thrown to the caller.
 */
package com.bm.live2.common.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Json Utils of gson
 */
public class JsonUtil {
    private static Gson gson = new Gson();

    private JsonUtil() {

    }

    /**
     * Json 转 List
     *
     * @return 列表，永远不会返回null
     */
    public static <T> List<T> parseList(String source, Class<T> cls) {
        // 默认抛弃null字段
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        try {
            // A malformed or null source throws here and is logged below. If a later element fails
            // to convert, the list keeps the elements already added.
            JsonElement je = JsonParser.parseString(source);
            if (je == null) {
                return list;
            }

            // A JSON object or primitive is not an error; it simply yields an empty list.
            if (je.isJsonArray()) {
                // json array
                JsonArray array = je.getAsJsonArray();
                for (JsonElement element : array) {
                    list.add(gson.fromJson(element, cls));
                }
            }
        } catch (Exception e) {
            Log.e("JsonUtil", "jsonToList: ", e);
        }
        return list;
    }

    /**
     * Json 转 Map
     */
    public static <T> Map<String, T> parseMap(String json) {
        if (gson != null) {
            Type type = new TypeToken<Map<String, T>>() {
            }.getType();
            // Unguarded: malformed JSON throws JsonSyntaxException to the caller, and empty input
            // returns null.
            return gson.fromJson(json, type);
        }
        return null;
    }

    /**
     * 从json字符串中解释出对象
     *
     * @param jsonStr json字符串
     * @param type    要解释的类
     * @return 失败返回null 成功返回相应类
     */
    public static <T> T fromJson(String jsonStr, Class<T> type) {
        T cl = null;
        try {
            if (gson != null) {
                // Empty input also yields null, the same as malformed JSON caught below.
                cl = gson.fromJson(jsonStr, type);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return cl;
    }

    /**
     * 把对象转化为json字符串
     *
     * @param object 对象
     * @return json字符串
     */
    public static String toJson(Object object) {
        String json = null;
        try {
            if (gson != null) {
                // A null object becomes the text "null", not a null string.
                json = gson.toJson(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * Subclassing TypeToken captures List<Map<String, Object>> so Gson can read the full generic
     * type at runtime.
     */
    static class MapListType extends
            TypeToken<List<Map<String, Object>>> {

    }
}
