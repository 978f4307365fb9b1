package com.bm.live2.baselib.data.live.data.entity;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

/**
 * The header of a group on the anchor home page: its name, icon and an optional "more" link.
 */
public class TitleInfo implements Serializable {
    private final String name;
    @DrawableRes
    private final int resId;
    private final String moreUrl;

    public TitleInfo(String name, @DrawableRes int resId, String moreUrl) {
        this.name = name;
        this.resId = resId;
        this.moreUrl = moreUrl;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getResId() {
        return resId;
    }

    public String getMoreUrl() {
        return moreUrl;
    }
}
