/*
 * A display item holding a title, a hint text and an int resId, all set by the constructor and
 * changeable through setters.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

public class UserWealthItem {

    @SerializedName("title")
    private String title;
    @SerializedName("hintTxt")
    private String hintTxt;
    @SerializedName("resId")
    private int resId;

    /**
     * The arguments come in the order title, hintTxt, resId. The assignments below run in a
     * different order, but each value still lands in its matching field.
     */
    public UserWealthItem(String title, String hintTxt, int resId) {
        this.hintTxt = hintTxt;
        this.title = title;
        this.resId = resId;
    }

    public String getHintTxt() {
        return hintTxt;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public void setHintTxt(String hintTxt) {
        this.hintTxt = hintTxt;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
