package com.bm.live2.user.ui.member.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the rights list: item type 1 is a right's title, 2 its description.
 */
public class MemberRightsBean implements MultiItemEntity {
    private int itemType;
    private String name;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
