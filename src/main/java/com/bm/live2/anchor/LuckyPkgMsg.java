/*
 * Gson model of a lucky packet message in a live room. The top-level Strings, together with the
 * nested level's img and level, are read through DefaultV.ofString. getLevelImg falls back to a
 * freshly built AnchorLevel each time the field is null and never stores it. Changes made to that
 * fallback object are therefore lost; use setLevelImg to attach a level.
 */
package com.bm.live2.anchor;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * Lucky packet message. The String getters go through DefaultV.ofString, and getLevelImg never returns
 * null.
 */
public class LuckyPkgMsg
{

    @SerializedName("anchorId")
    private String anchorId;

    @SerializedName("anchorName")
    private String anchorName;

    @SerializedName("envelopeType")
    private String envelopeType;

    @SerializedName("headUrl")
    private String headUrl;

    @SerializedName("isAnchor")
    private String isAnchor;

    @SerializedName("isLucky")
    private String isLucky;

    /**
     * Holds an AnchorLevel object with img and level strings, not a plain image URL.
     */
    @SerializedName("levelImg")
    private AnchorLevel levelImg;

    /**
     * Returned through DefaultV.ofString without further conversion, unlike
     * LiveGiftFeedback.getQzNum.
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

    /**
     * A non-static inner class: each instance holds a reference to its enclosing LuckyPkgMsg.
     * getLevelImg builds its fallback through that enclosing instance.
     */
    public class AnchorLevel
    {

        @SerializedName("img")
        private String img;

        @SerializedName("level")
        private String level;

        public String getImg()
        {
            // Routed through DefaultV.ofString like the outer getters, so a fallback level with
            // unset fields is read the same way.
            return DefaultV.ofString(img);
        }

        public String getLevel()
        {
            return DefaultV.ofString(level);
        }

        public void setImg(String img)
        {
            this.img = img;
        }

        public void setLevel(String level)
        {
            this.level = level;
        }
    }

    // Getter Methods

    public String getAnchorId()
    {
        return DefaultV.ofString(anchorId);
    }

    public String getAnchorName()
    {
        return DefaultV.ofString(anchorName);
    }

    public String getEnvelopeType()
    {
        return DefaultV.ofString(envelopeType);
    }

    public String getHeadUrl()
    {
        return DefaultV.ofString(headUrl);
    }

    public String getIsAnchor()
    {
        return DefaultV.ofString(isAnchor);
    }

    public String getIsLucky()
    {
        return DefaultV.ofString(isLucky);
    }

    public AnchorLevel getLevelImg()
    {
        // The fallback is not assigned to levelImg. Two calls with levelImg null return two
        // distinct objects, so setImg on one is not seen by the next call.
        if (levelImg == null) return new AnchorLevel();
        else return levelImg;
    }

    public String getQz()
    {
        return DefaultV.ofString(qz);
    }

    public String getUserId()
    {
        return DefaultV.ofString(userId);
    }

    public String getUserName()
    {
        return DefaultV.ofString(userName);
    }

    public String getUserNobility()
    {
        return DefaultV.ofString(userNobility);
    }

    public String getWealthImgUrl()
    {
        return DefaultV.ofString(wealthImgUrl);
    }

    // Setter Methods

    public void setAnchorId(String anchorId)
    {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName)
    {
        this.anchorName = anchorName;
    }

    public void setEnvelopeType(String envelopeType)
    {
        this.envelopeType = envelopeType;
    }

    public void setHeadUrl(String headUrl)
    {
        this.headUrl = headUrl;
    }

    public void setIsAnchor(String isAnchor)
    {
        this.isAnchor = isAnchor;
    }

    public void setIsLucky(String isLucky)
    {
        this.isLucky = isLucky;
    }

    /**
     * Passing null makes getLevelImg go back to building a new empty AnchorLevel on each call.
     */
    public void setLevelImg(AnchorLevel levelImg)
    {
        this.levelImg = levelImg;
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
}
