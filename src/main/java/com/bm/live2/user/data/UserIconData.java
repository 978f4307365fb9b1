/*
 * Pairs an image string with a click flag that starts false until setClick or the JSON sets it.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

public class UserIconData {
    @SerializedName("strImage")
    private String strImage;
    @SerializedName("isClick")
    private boolean isClick = false;
    
    
    public String getStrImage() {
        return strImage;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setStrImage(String strImage) {
        this.strImage = strImage;
    }
}
