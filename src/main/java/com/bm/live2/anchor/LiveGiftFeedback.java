/*
 * Gson model of a gift feedback message from a live room. Every String getter maps null to ""
 * through defaultV. getQzNum builds on getQz and hands the value to
 * StringUtils.centsToYuanTrimmed, so that helper gets "" rather than null when "qz" is missing.
 * Setters store raw values, and no formatting is cached.
 */
package com.bm.live2.anchor;

import com.bm.live2.common.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

public class LiveGiftFeedback
{

    @SerializedName("anchorId")
    private String anchorId;

    @SerializedName("headUrl")
    private String headUrl;

    /**
     * Held as a String, unparsed; getMultiple returns "" when absent.
     */
    @SerializedName("multiple")
    private String multiple;

    /**
     * Raw "qz" value. getQz returns it unchanged, while getQzNum passes it through
     * StringUtils.centsToYuanTrimmed.
     */
    @SerializedName("qz")
    private String qz;

    @SerializedName("userId")
    private String userId;

    @SerializedName("userName")
    private String userName;

    @SerializedName("userNobility")
    private String userNobility;

    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;

    // Getter Methods

    public String getAnchorId()
    {
        return defaultV(anchorId);
    }

    public String getHeadUrl()
    {
        return defaultV(headUrl);
    }

    public String getMultiple()
    {
        return defaultV(multiple);
    }

    public String getQz()
    {
        return defaultV(qz);
    }

    public String getQzNum()
    {
        // Calls getQz, not the field, so a missing qz reaches the helper as "". Each call
        // recomputes the value.
        return StringUtils.centsToYuanTrimmed(getQz());
    }

    public String getUserId()
    {
        return defaultV(userId);
    }

    public String getUserName()
    {
        return defaultV(userName);
    }

    public String getUserNobility()
    {
        return defaultV(userNobility);
    }

    public String getWealthImgUrl()
    {
        return defaultV(wealthImgUrl);
    }

    // Setter Methods

    public void setAnchorId(String anchorId)
    {
        this.anchorId = anchorId;
    }

    public void setHeadUrl(String headUrl)
    {
        this.headUrl = headUrl;
    }

    public void setMultiple(String multiple)
    {
        this.multiple = multiple;
    }

    public void setQz(String qz)
    {
        this.qz = qz;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setUserNobility(String userNobility)
    {
        this.userNobility = userNobility;
    }

    public void setWealthImgUrl(String wealthImgUrl)
    {
        this.wealthImgUrl = wealthImgUrl;
    }

    private String defaultV(String data)
    {
        // Null becomes ""; every other value, including "", is returned as-is.
        if (data == null) return "";
        else return data;
    }
}
