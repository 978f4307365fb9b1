/*
 * Row model for the area number list, holding a code, a name and a view type. getItemType returns
 * viewType, which AreaNoAdapter maps to its header or name layout. SortListUtil creates headers
 * with viewType 0, while rows parsed from JSON keep whatever viewType the JSON gives, or 0 if it
 * has none.
 */
package com.bm.live2.user.ui.areacode;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserAreaCode implements MultiItemEntity {

    private int code;//区号
    private int viewType;
    private String name;//地区

    public int getCode() {
        return code;
    }

    public int getViewType() {
        return viewType;
    }

    public String getName() {
        return name;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}
