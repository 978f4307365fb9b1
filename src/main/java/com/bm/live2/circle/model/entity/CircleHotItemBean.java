/*
 * Gson-mapped circle record holding id, name, icon, background image and intro, which also serves
 * as a multi-type adapter item. Its view type comes from the serialized itemViewType field or from
 * setItemViewType. Being Serializable lets it be stored in Intents and Bundles.
 */
package com.bm.live2.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleHotItemBean implements Serializable, MultiItemEntity {


    /**
     * Stays 0 when the JSON has no itemViewType and setItemViewType is never called.
     */
    @SerializedName("itemViewType")
    private int itemViewType;

    /**
     * 圈子id
     */
    @SerializedName("id")
    public long id;
    /**
     * 圈子名称
     */
    @SerializedName("circleName")
    public String circleName;
    /**
     * 圈子图标
     */
    @SerializedName("icon")
    public String icon;
    /**
     * 背景图
     */
    @SerializedName("backgroundMap")
    public String backgroundMap;
    /**
     * 简介
     */
    @SerializedName("circleBriefIntroduction")
    public String circleBriefIntroduction;


    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
