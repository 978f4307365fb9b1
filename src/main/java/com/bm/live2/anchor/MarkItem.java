/*
 * Holds one mark entry read from JSON by Gson: an image, ids and names for the mark and its type,
 * and an integer place. Each field has a plain getter and setter that return and store values
 * unchanged, so absent string keys come back as null and an absent place as 0. The four corner
 * constants are static, so Gson neither reads nor writes them.
 */
package com.bm.live2.anchor;

import com.google.gson.annotations.SerializedName;

public class MarkItem {
    @SerializedName("img")
    private String img;
    @SerializedName("markId")
    private String markId;
    @SerializedName("markName")
    private String markName;
    @SerializedName("markTypeId")
    private String markTypeId;
    @SerializedName("markTypeName")
    private String markTypeName;
    @SerializedName("place")
    private int place;


    public final static int MARK_TYPE_RIGHT_TOP  =1;//右上
    public final static int MARK_TYPE_RIGHT_BOTTOM  =2;//右下
    public final static int MARK_TYPE_LEFT_TOP  =3;//左上
    public final static int MARK_TYPE_LEFT_BOTTOM  =4;//左下


    public String getImg() {
        return img;
    }

    public String getMarkId() {
        return markId;
    }

    public String getMarkName() {
        return markName;
    }

    public String getMarkTypeId() {
        return markTypeId;
    }

    public String getMarkTypeName() {
        return markTypeName;
    }

    public int getPlace() {
        return place;
    }


    public void setImg(String img) {
        this.img = img;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void setMarkTypeId(String markTypeId) {
        this.markTypeId = markTypeId;
    }

    public void setMarkTypeName(String markTypeName) {
        this.markTypeName = markTypeName;
    }

    public void setPlace(int place) {
        this.place = place;
    }


}
