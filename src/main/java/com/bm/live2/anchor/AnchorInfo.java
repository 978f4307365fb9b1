/*
 * Gson-mapped model of one anchor or live-room entry, built from JSON and read through getters.
 * Most String getters turn a null field into "" through the private defaultValue. getAnimUrl,
 * getLeagueId, getPlayAddr, getScreenShotUrl and getMark return the raw field, so they can give
 * null. getIsEnvelope and getIsGsing go through DefaultV.ofString instead. The four public fields
 * have no annotation or accessors. Gson matches them by field name, so "nickname" and "nickName"
 * are separate JSON keys filling separate fields.
 */
package com.bm.live2.anchor;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class AnchorInfo
{

    /**
     * Read directly, not through a getter, so it stays null when the key is missing; getNickName
     * reads the differently cased nickName field instead.
     */
    public String nickname;
    public String liveTitle;
    public String liveHeadImage;
    public String liveImage;

    /**
     * Only reachable through getIsGsing and setIsGsing; no accessor carries this field's own name.
     */
    @SerializedName("adIsG")
    private String adIsG;

    /**
     * Exposed unchanged by getPlayAddr, so callers must check for null before using it as a stream
     * address.
     */
    @SerializedName("playAddr")
    private String playAddr; // 播放地址

    /**
     * Returned as-is by getMark; it is null when the JSON has no "mark" object.
     */
    @SerializedName("mark")
    private MarkItem mark; // 标签

    @SerializedName("animUrl")
    private String animUrl;

    @SerializedName("anchorHot")
    private String anchorHot; // 热值

    @SerializedName("anchorId")
    private String anchorId; // 主播id

    @SerializedName("browseNum")
    private String browseNum; // 浏览数

    @SerializedName("chatId")
    private String chatId; // 聊天id

    @SerializedName("fans")
    private String fans; // 粉丝数

    @SerializedName("headImageUrl")
    private String headImageUrl; // 主播头像url

    @SerializedName("id")
    private String id;

    @SerializedName("isEnvelope")
    private String isEnvelope;

    /**
     * Primitive int, so a missing key leaves 0 and the getter cannot tell "absent" from an
     * explicit 0.
     */
    @SerializedName("isGreenLive")
    private int isGreenLive;

    @SerializedName("isHide")
    private String isHide;

    /**
     * Same as isGreenLive: a missing key reads as 0.
     */
    @SerializedName("isRobot")
    private int isRobot; // 是否机器人

    @SerializedName("isShow")
    private String isShow;

    @SerializedName("leagueId")
    private String leagueId;

    @SerializedName("liveType")
    private String liveType;

    @SerializedName("matchId")
    private String matchId; // 赛事id

    @SerializedName("matchInfo")
    private String matchInfo; // 赛事信息

    @SerializedName("nickName")
    private String nickName; // 主播昵称

    @SerializedName("roomImg")
    private String roomImg;

    @SerializedName("screenShotUrl")
    private String screenShotUrl;

    @SerializedName("status")
    private String status;

    @SerializedName("streamServerType")
    private String streamServerType;

    @SerializedName("systemDesc")
    private String systemDesc;

    @SerializedName("title")
    private String title; // 直播标题

    @SerializedName("userId")
    private String userId; // 用户id

    // Getter Methods
    public String getAnchorHot()
    {
        // A missing "anchorHot" key gives "" here, so callers can display or compare without a
        // null check.
        return defaultValue(anchorHot);
    }

    public String getAnchorId()
    {
        return defaultValue(anchorId);

    }

    public String getAnimUrl()
    {
        // No default applied, unlike most getters here; a missing key returns null.
        return animUrl;
    }

    public String getBrowseNum()
    {
        return defaultValue(browseNum);
    }

    public String getChatId()
    {
        return defaultValue(chatId);
    }

    public String getFans()
    {
        return defaultValue(fans);
    }

    public String getHeadImageUrl()
    {
        return defaultValue(headImageUrl);
    }

    public String getId()
    {
        return defaultValue(id);
    }

    public String getIsEnvelope()
    {
        // Goes through the shared DefaultV.ofString helper, not the local defaultValue.
        return DefaultV.ofString(isEnvelope);
    }

    /**
     * Returns the primitive directly, 0 when the key was absent.
     */
    public int getIsGreenLive()
    {
        return isGreenLive;
    }

    public String getIsGsing()
    {
        // Reads adIsG; the getter and setter names do not match the field or its JSON key.
        return DefaultV.ofString(adIsG);
    }

    public String getIsHide()
    {
        return defaultValue(isHide);
    }

    public int getIsRobot()
    {
        return isRobot;
    }

    public String getIsShow()
    {
        return defaultValue(isShow);
    }

    public String getLeagueId()
    {
        // Returned raw, so null when absent, unlike getLiveType and getMatchId.
        return leagueId;
    }

    public String getLiveType()
    {
        return defaultValue(liveType);
    }

    public MarkItem getMark()
    {
        // May return null; check before reading MarkItem members.
        return mark;
    }

    public String getMatchId()
    {
        return defaultValue(matchId);
    }

    public String getMatchInfo()
    {
        return defaultValue(matchInfo);
    }

    public String getNickName()
    {
        return defaultValue(nickName);
    }

    public String getPlayAddr()
    {
        // Raw value; null when the server omitted "playAddr".
        return playAddr;
    }

    public String getRoomImg()
    {
        return defaultValue(roomImg);
    }

    public String getScreenShotUrl()
    {
        // Raw value; null when absent.
        return screenShotUrl;
    }

    public String getStatus()
    {
        return defaultValue(status);
    }

    public String getStreamServerType()
    {
        return defaultValue(streamServerType);
    }

    public String getSystemDesc()
    {
        return defaultValue(systemDesc);
    }

    public String getTitle()
    {
        return defaultValue(title);
    }

    public String getUserId()
    {
        return defaultValue(userId);
    }

    // Setter Methods

    public void setAnchorHot(String anchorHot)
    {
        this.anchorHot = anchorHot;
    }

    public void setAnchorId(String anchorId)
    {
        this.anchorId = anchorId;
    }

    public void setAnimUrl(String animUrl)
    {
        this.animUrl = animUrl;
    }

    public void setBrowseNum(String browseNum)
    {
        this.browseNum = browseNum;
    }

    public void setChatId(String chatId)
    {
        this.chatId = chatId;
    }

    public void setFans(String fans)
    {
        this.fans = fans;
    }

    public void setHeadImageUrl(String headImageUrl)
    {
        this.headImageUrl = headImageUrl;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIsEnvelope(String isEnvelope)
    {
        this.isEnvelope = isEnvelope;
    }

    public void setIsGreenLive(int isGreenLive)
    {
        this.isGreenLive = isGreenLive;
    }

    public void setIsGsing(String adIsG)
    {
        // Writes adIsG, which getIsGsing later reads back.
        this.adIsG = adIsG;
    }

    public void setIsHide(String isHide)
    {
        this.isHide = isHide;
    }

    public void setIsRobot(int isRobot)
    {
        this.isRobot = isRobot;
    }

    public void setIsShow(String isShow)
    {
        this.isShow = isShow;
    }

    public void setLeagueId(String leagueId)
    {
        this.leagueId = leagueId;
    }

    public void setLiveType(String liveType)
    {
        this.liveType = liveType;
    }

    public void setMark(MarkItem mark)
    {
        this.mark = mark;
    }

    public void setMatchId(String matchId)
    {
        this.matchId = matchId;
    }

    public void setMatchInfo(String matchInfo)
    {
        this.matchInfo = matchInfo;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public void setPlayAddr(String playAddr)
    {
        this.playAddr = playAddr;
    }

    public void setRoomImg(String roomImg)
    {
        this.roomImg = roomImg;
    }

    public void setScreenShotUrl(String screenShotUrl)
    {
        this.screenShotUrl = screenShotUrl;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setStreamServerType(String streamServerType)
    {
        this.streamServerType = streamServerType;
    }

    public void setSystemDesc(String systemDesc)
    {
        this.systemDesc = systemDesc;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    private String defaultValue(String data)
    {
        // Null-to-empty only: null gives "", while "" and "12" come back unchanged. Whitespace is
        // not trimmed.
        if (data == null) return "";
        else return data;
    }
}
