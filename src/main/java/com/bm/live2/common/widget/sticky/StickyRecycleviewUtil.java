package com.bm.live2.common.widget.sticky;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;

/**
 * Sets a list up with sticky group headers: the layout manager given and a
 * {@link PowerfulStickyDecoration} (group height as given, no view cache, since list data
 * changes) fed by the listener. The callers name the one operation differently; all names do
 * the same.
 */
public final class StickyRecycleviewUtil {

    private StickyRecycleviewUtil() {
    }

    public static PowerfulStickyDecoration attach(RecyclerView recyclerView, int groupHeight,
                                                  LinearLayoutManager layoutManager, PowerGroupListener listener) {
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.init(listener)
                .setGroupHeight(groupHeight)
                .setCacheEnable(false)
                .build();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        return decoration;
    }

    public static PowerfulStickyDecoration attachStickyHeader(RecyclerView recyclerView, int groupHeight,
                                                              LinearLayoutManager layoutManager, PowerGroupListener listener) {
        return attach(recyclerView, groupHeight, layoutManager, listener);
    }

    public static PowerfulStickyDecoration bindStickyHeader(RecyclerView recyclerView, int groupHeight,
                                                            LinearLayoutManager layoutManager, PowerGroupListener listener) {
        return attach(recyclerView, groupHeight, layoutManager, listener);
    }

    public static PowerfulStickyDecoration setup(RecyclerView recyclerView, int groupHeight,
                                                 LinearLayoutManager layoutManager, PowerGroupListener listener) {
        return attach(recyclerView, groupHeight, layoutManager, listener);
    }

    public static PowerfulStickyDecoration init(RecyclerView recyclerView, int groupHeight,
                                                LinearLayoutManager layoutManager, PowerGroupListener listener) {
        return attach(recyclerView, groupHeight, layoutManager, listener);
    }
}
