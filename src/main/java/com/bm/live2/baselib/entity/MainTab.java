/*
 * Lists five main tabs with indexes 0 to 4 and labels read from app string resources, and maps an
 * index back to its tab.
 */
package com.bm.live2.baselib.entity;

import com.bm.live2.baselib.R;
import com.bm.live2.common.baseapp.BaseApplication;

public enum MainTab {
    /**
     * Labels are read once, when the enum first loads, so the application must already exist by
     * then.
     */
    MATCH(0, BaseApplication.getApplication().getResources().getString(R.string.v)),
    LIVE(1, BaseApplication.getApplication().getResources().getString(R.string.w)),
    INFO(2, BaseApplication.getApplication().getResources().getString(R.string.q)),
    COMMU(3, BaseApplication.getApplication().getResources().getString(R.string.f)),
    USER(4, BaseApplication.getApplication().getResources().getString(R.string.u));

    private int index;
    private String name;

    MainTab(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public static String getName(int index) {
        return getTab(index).getName();
    }

    public static MainTab getTab(int index) {
        MainTab[] items = MainTab.values();
        for (MainTab item : items) {
            if (item.getIndex() == index) {
                return item;
            }
        }
        // An unknown index, say 7, falls back to INFO, so getName(7) returns INFO's label.
        return INFO;
    }
}
