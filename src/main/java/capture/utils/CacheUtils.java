package capture.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The captured requests of this process, in memory: groups (by key, in the order first seen), each
 * holding entries (by key), each entry a list of title/value fields. Thread-safe.
 */
public final class CacheUtils {

    private static final CacheUtils INSTANCE = new CacheUtils();

    private final Map<String, Map<String, List<String[]>>> groups = new LinkedHashMap<>();

    private CacheUtils() {
    }

    public static CacheUtils getInstance() {
        return INSTANCE;
    }

    /** Drops every captured entry. */
    public synchronized void clear() {
        groups.clear();
    }

    /** Number of captured entries in all groups. */
    public synchronized int size() {
        int n = 0;
        for (Map<String, List<String[]>> entries : groups.values()) {
            n += entries.size();
        }
        return n;
    }

    /** Group keys with their entry keys, in order. */
    synchronized Map<String, List<String>> keys() {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, List<String[]>>> e : groups.entrySet()) {
            out.put(e.getKey(), new ArrayList<>(e.getValue().keySet()));
        }
        return out;
    }

    /** The fields ({title, value}) of one entry; empty when there is no such entry. */
    synchronized List<String[]> fields(String groupKey, String entryKey) {
        Map<String, List<String[]>> entries = groups.get(groupKey);
        List<String[]> fields = entries == null ? null : entries.get(entryKey);
        return fields == null ? new ArrayList<>() : new ArrayList<>(fields);
    }
}
