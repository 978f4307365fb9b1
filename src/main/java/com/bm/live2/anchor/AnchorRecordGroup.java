/*
 * Groups recorded broadcasts under one date string. getDate maps null to "". getList returns a new
 * empty ArrayList when list is null, so iteration needs no check. Items added to that fallback are
 * not stored in the group; use setList for that.
 */
package com.bm.live2.anchor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnchorRecordGroup
{

    @SerializedName("date")
    private String date;

    @SerializedName("list")
    private List<AnchorRecordBean> list;

    // Getter Methods

    public String getDate()
    {
        return deafaultValue(date);
    }

    public List<AnchorRecordBean> getList()
    {
        if (list == null) return new ArrayList<>();
        else return list;
    }

    // Setter Methods

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setList(List<AnchorRecordBean> list)
    {
        this.list = list;
    }

    private String deafaultValue(String data)
    {
        if (data == null) return "";
        else return data;
    }
}
