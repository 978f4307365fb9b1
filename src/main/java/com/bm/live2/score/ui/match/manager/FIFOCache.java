/*
 * Map capped at maxEntries that keeps insertion order and drops the oldest entry after each put
 * that exceeds the cap.
 */
package com.bm.live2.score.ui.match.manager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 先进先出缓存
 */
public class FIFOCache<K, V> extends LinkedHashMap<K, V> {

    private final int maxEntries;

    public FIFOCache(int maxEntries) {
        super(maxEntries + 1, 1.0f, false);
        this.maxEntries = maxEntries;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxEntries;
    }

}
