/*
 * Gson model of a wealth-level message for a live-room user. Each getter maps null to "" through
 * defaultV, and setters store values unchanged. All fields are Strings, including wealthLevel.
 */
package com.bm.live2.anchor;

import com.google.gson.annotations.SerializedName;

public class LiveWealthLevel
{

    @SerializedName("anchorId")
    private String anchorId;

    @SerializedName("headUrl")
    private String headUrl;

    @SerializedName("userId")
    private String userId;

    @SerializedName("userName")
    private String userName;

    @SerializedName("userNobility")
    private String userNobility;

    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;

    /**
     * Stored as text. Comparing levels as strings orders "10" before "9", so parse it first when
     * ordering.
     */
    @SerializedName("wealthLevel")
    private String wealthLevel;

    // Getter Methods

    public String getAnchorId()
    {
        return defaultV(anchorId);
    }

    public String getHeadUrl()
    {
        return defaultV(headUrl);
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

    public String getWealthLevel()
    {
        // "" when the key is absent. Integer.parseInt("") throws NumberFormatException, so check
        // for empty before parsing.
        return defaultV(wealthLevel);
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

    public void setWealthLevel(String wealthLevel)
    {
        this.wealthLevel = wealthLevel;
    }

    private String defaultV(String data)
    {
        // Example: defaultV(null) returns "", and defaultV("3") returns "3".
        if (data == null) return "";
        else return data;
    }
}
