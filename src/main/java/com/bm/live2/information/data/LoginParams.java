/*
 * Carries a login request's anchor id and channel type. Both getters pass the stored value through
 * DefaultV.ofString, while the setters store the argument as given. channelType is a String, so it
 * takes the same form as the LoginChannel constant.
 */
package com.bm.live2.information.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @function:登录参数
 **/

public class LoginParams implements Serializable {

    @SerializedName("anchorId")
    private String anchorId;

    @SerializedName("channelType")
    private String channelType;

    public String getAnchorId() {
        return DefaultV.ofString(anchorId);
    }

    public String getChannelType() {
        return DefaultV.ofString(channelType);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
