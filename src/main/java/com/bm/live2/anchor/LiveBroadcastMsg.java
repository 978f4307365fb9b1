/*
 * Gson model of a broadcast message in a live room, carrying anchor and user identity plus image
 * and animation URLs. Every getter passes through the private defaultV, so none returns null.
 * Setters store values as given, including null, and the getters then turn that null into "". All
 * fields are Strings, so numeric ids arrive as text and are not parsed.
 */
package com.bm.live2.anchor;

import com.google.gson.annotations.SerializedName;

public class LiveBroadcastMsg
{

    /**
     * Kept as a String; compare with equals, not as a number.
     */
    @SerializedName("anchorId")
    private String anchorId;

    @SerializedName("animationUrl")
    private String animationUrl;

    @SerializedName("headUrl")
    private String headUrl;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("info")
    private String info;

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
        // A message without "anchorId" yields "" here rather than null.
        return defaultV(anchorId);
    }

    public String getAnimationUrl()
    {
        // "" when no animation URL was sent. Check isEmpty() before loading, since a null check
        // always passes.
        return defaultV(animationUrl);
    }

    public String getHeadUrl()
    {
        return defaultV(headUrl);
    }

    public String getImgUrl()
    {
        return defaultV(imgUrl);
    }

    public String getInfo()
    {
        // Message text; "" when absent.
        return defaultV(info);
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

    public void setAnimationUrl(String animationUrl)
    {
        this.animationUrl = animationUrl;
    }

    public void setHeadUrl(String headUrl)
    {
        this.headUrl = headUrl;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public void setInfo(String info)
    {
        this.info = info;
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

    /**
     * Example: defaultV(null) gives "", and defaultV("x") gives "x"; no trimming is done.
     */
    private String defaultV(String data)
    {
        if (data == null) return "";
        else return data;
    }
}
