package com.bm.live2.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A HashMap whose entries disappear a while after they were put: each key keeps its own expiry
 * time, and a key past it counts as absent (containsKey false, get null) and is dropped. The
 * score pop-ups use it to show one push per match only once within that while.
 */
public class ExpiryMap<K, V> extends HashMap<K, V> {

    /** Default lifetime of an entry: 10 seconds. */
    public static final long DEFAULT_EXPIRY = 10_000L;

    private final long expiry;
    private final HashMap<Object, Long> expiryTimes = new HashMap<>();

    public ExpiryMap() {
        this(DEFAULT_EXPIRY);
    }

    public ExpiryMap(long expiryMillis) {
        this.expiry = expiryMillis;
    }

    @Override
    public synchronized V put(K key, V value) {
        return put(key, value, expiry);
    }

    /** Puts value under key for expiryMillis instead of the map's default. */
    public synchronized V put(K key, V value, long expiryMillis) {
        expiryTimes.put(key, System.currentTimeMillis() + expiryMillis);
        return super.put(key, value);
    }

    private boolean expired(Object key) {
        Long time = expiryTimes.get(key);
        if (time != null && System.currentTimeMillis() > time) {
            super.remove(key);
            expiryTimes.remove(key);
            return true;
        }
        return false;
    }

    @Override
    public synchronized boolean containsKey(Object key) {
        return !expired(key) && super.containsKey(key);
    }

    @Override
    public synchronized V get(Object key) {
        return expired(key) ? null : super.get(key);
    }

    @Override
    public synchronized V remove(Object key) {
        expiryTimes.remove(key);
        return super.remove(key);
    }

    @Override
    public synchronized void clear() {
        expiryTimes.clear();
        super.clear();
    }

    /** Drops every entry that has expired. */
    public synchronized void removeExpired() {
        Iterator<Map.Entry<Object, Long>> it = expiryTimes.entrySet().iterator();
        long now = System.currentTimeMillis();
        while (it.hasNext()) {
            Map.Entry<Object, Long> entry = it.next();
            if (now > entry.getValue()) {
                super.remove(entry.getKey());
                it.remove();
            }
        }
    }

    @Override
    public synchronized int size() {
        removeExpired();
        return super.size();
    }
}
