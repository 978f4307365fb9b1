package com.bm.live2.common.sharesdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the shares done in this run, per shared item (the share param's extra, i.e. its id,
 * and summary, i.e. its kind).
 */
public final class StatisticShareNumManager {

    private static final StatisticShareNumManager INSTANCE = new StatisticShareNumManager();

    private final Map<String, Integer> counts = new HashMap<>();

    private StatisticShareNumManager() {
    }

    public static StatisticShareNumManager getInstance() {
        return INSTANCE;
    }

    private static String key(String id, String kind) {
        return (kind == null ? "" : kind) + ":" + (id == null ? "" : id);
    }

    /** Counts one share of the item. */
    public synchronized void recordShare(String id, String kind) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String key = key(id, kind);
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
        ShareLogger.logInfo("share recorded: " + key);
    }

    /** How often the item was shared in this run. */
    public synchronized int getShareCount(String id, String kind) {
        Integer count = counts.get(key(id, kind));
        return count == null ? 0 : count;
    }
}
