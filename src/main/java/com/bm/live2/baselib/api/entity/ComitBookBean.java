/*
 * Describes one book entry (id, time added, top flag and default flag), with @SerializedName
 * pinning each JSON key; it is Serializable so it can be serialized whole.
 */
package com.bm.live2.baselib.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComitBookBean implements Serializable{

    /**
     * bookId : 134
     * addTime : 1588047345948
     * isTop : true
     * isDefault : 0
     */

    @SerializedName("bookId")
    private String bookId;
    @SerializedName("addTime")
    private long addTime = 0;
    @SerializedName("isTop")
    private boolean isTop;
    @SerializedName("isDefault")
    private int isDefault = 0;

    public long getAddTime() {
        return addTime;
    }

    public String getBookId() {
        return bookId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Writes isTop; the matching getter is isTop() rather than getIsTop().
     */
    public void setTop(boolean top) {
        isTop = top;
    }
}
