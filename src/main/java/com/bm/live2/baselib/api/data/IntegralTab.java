/*
 * Holds a tab's title and tab type, readable by Gson under the keys title and tabType, and set
 * together by the constructor.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class IntegralTab {
    @SerializedName("tabType")
    private int tabType;
    @SerializedName("title")
    private String title;

    /**
     * Takes the title first and the type second.
     */
    public IntegralTab(String title, int tabType) {
        this.title = title;
        this.tabType = tabType;
    }

    public int getTabType() {
        return tabType;
    }

    public String getTitle() {
        return title;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
