/*
 * Gson-mapped result of a third-party login: avatar, nickname, openId, a platform int, a thirdType
 * string and whether the account is bound. Three string getters pass their field through
 * StringUtils.nullToEmpty before returning it, while getThirdType returns its field as stored.
 */
package com.bm.live2.user.data;

import com.bm.live2.score.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThirdLoginData implements Serializable {

    @SerializedName("headImg")
    private String headImg;
    @SerializedName("isBind")
    private boolean isBind;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("openId")
    private String openId;
    @SerializedName("platform")
    private int platform;
    @SerializedName("thirdType")
    private String thirdType;

    public String getHeadImg() {
        return StringUtils.nullToEmpty(headImg);
    }

    public String getNickName() {
        return StringUtils.nullToEmpty(nickName);
    }

    public String getOpenId() {
        return StringUtils.nullToEmpty(openId);
    }

    public int getPlatform() {
        return platform;
    }

    public String getThirdType() {
        return thirdType;
    }

    /**
     * isBind and isIsBind, like setBind and setIsBind, are two names for the one isBind field, so
     * either getter reflects either setter. For example, setIsBind(true) makes isBind() return
     * true.
     */
    public boolean isBind() {
        return isBind;
    }

    public boolean isIsBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }
}
