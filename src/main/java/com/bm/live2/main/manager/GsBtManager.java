/*
 * Keeps a process-wide, time-limited cache of DetailsIndexItem lists keyed by name, along with
 * chart labels and one shared number formatter. Callers store a list with cacheList or
 * cacheListFor and read it back with getCachedList. A read returns null and removes the entry once
 * its expiry time has passed or its list has been garbage-collected. Lists are held only through
 * weak references, so the cache does not keep a list alive on its own.
 */
package com.bm.live2.main.manager;

import android.os.Looper;
import android.util.LruCache;

import com.bm.live2.baselib.data.live.data.entity.DetailsIndexItem;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

public class GsBtManager {
    public static String allScopeLabel = "全场" + StringChartEncrypt.dy;
    public static final String allScopeRangLabel = "全场" + StringChartEncrypt.rang_q;

    public static String dyChartLabel = StringChartEncrypt.dy;
    public static String daXqChartLabel = StringChartEncrypt.da_x_q;
    public static String rangChartLabel = StringChartEncrypt.rang_q;


    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * LruCache's default sizeOf counts each entry as 1, so this caps the cache at 3*64*256 = 49152
     * entries before the least recently used one is dropped.
     */
    private static final LruCache<Key, Item> cache = new LruCache<>(3 * 64 * 256);

    private GsBtManager() {
    }

    public static List<DetailsIndexItem> getCachedList(Key key) {
        LruCache<Key, Item> cache = GsBtManager.cache;
        Item item = cache.get(key);
        if (item == null) {
            return null;
        }
        // The expiry check is inclusive: an entry stored at time t with the 2000 ms default is
        // still served at t+2000 and removed at t+2001.
        if (System.currentTimeMillis() <= item.expiresAt) {
            // A cleared reference means the list was collected before expiry, so the now useless
            // entry is dropped.
            if (item.items.get() == null) {
                evict(key);
                return null;
            } else {
                return item.items.get();
            }
        } else {
            cache.remove(key);
            return null;
        }
    }

    public static DecimalFormat getDecimalFormat() {
        // DecimalFormat is not thread-safe, so the single shared instance is only handed out on
        // the main thread; any other thread gets an IllegalStateException.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("DecimalFormat非线程安全的类，所以这里只限定主线程跳用");
        }
        return decimalFormat;
    }

    public static void cacheList(Key key, List<DetailsIndexItem> list) {
        // Default lifetime is 2000 ms from the moment of storing.
        cacheListFor(key, list, 2000L);
    }

    public static void cacheListFor(Key key, List<DetailsIndexItem> list, long delayMillis) {
        // Storing under an existing key replaces the previous item and its expiry time.
        Item item = new Item(list, System.currentTimeMillis() + delayMillis);
        cache.put(key, item);
    }

    public static void evict(Key key) {
        cache.remove(key);
    }

    /**
     * Equality and hash use only the name, so two Keys built from equal strings find the same
     * entry; name must be non-null.
     */
    public static class Key {
        private final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            Key key = (Key) obj;
            return name.equals(key.name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    /**
     * Cache entry pairing a weakly held list with an absolute expiry time in epoch milliseconds.
     */
    public static class Item {
        public Item(List<DetailsIndexItem> items, long expiresAt) {
            this.items = new WeakReference<>(items);
            this.expiresAt = expiresAt;
        }

        public WeakReference<List<DetailsIndexItem>> items;
        public long expiresAt;
    }
}
