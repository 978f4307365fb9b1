/*
 * Null-tolerant list helpers: getOrNull bounds-checks an index and its four aliases only forward
 * to it, while splitList copies a list into fixed-size chunks.
 */
package com.bm.live2.baselib.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具：判空、越界安全取值、分组。
 */
public class ListUtil {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    // 越界或列表为 null 时返回 null
    public static <T> T getOrNull(List<T> list, int index) {
        // Index -1 or size gives null, as does a null list; an element that is itself null also
        // gives null, so the result alone cannot tell these apart.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> T getSafely(List<T> list, int index) {
        return getOrNull(list, index);
    }

    public static <T> T getItem(List<T> list, int index) {
        return getOrNull(list, index);
    }

    public static <T> T safeGet(List<T> list, int index) {
        return getOrNull(list, index);
    }

    public static <T> T get(List<T> list, int index) {
        return getOrNull(list, index);
    }

    // 每 size 个一组，如礼物面板每页 8 个
    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        if (list == null || size <= 0) {
            return result;
        }
        for (int i = 0; i < list.size(); i += size) {
            // E.g. 10 items, size 8: i=0 takes [0,8), i=8 takes [8,10); each chunk is copied into
            // its own ArrayList.
            result.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return result;
    }
}
