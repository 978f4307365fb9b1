/*
 * Holds follow flags that Gson reads from JSON.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

public class CommunityAttentionBean {

    @SerializedName("isAttention")
    private boolean isAttention;
    /** 是否被关注过 **/
    @SerializedName("isHotReadyAttention")
    private boolean isHotReadyAttention=true;//默认true

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    /**
     * Returns true unless the JSON sets the key to false. The class has an implicit no-arg
     * constructor, so Gson runs the field initializer.
     */
    public boolean isHotReadyAttention() {
        return isHotReadyAttention;
    }

    public void setHotReadyAttention(boolean hotReadyAttention) {
        isHotReadyAttention = hotReadyAttention;

    }
}
