// Stand-in for Android-skin-support (relocated to com.github.zalsabex): collection.ArrayMap,
// handing on to androidx.collection.ArrayMap.
package com.github.zalsabex.support.collection;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
    public ArrayMap() {
        super();
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }
}
