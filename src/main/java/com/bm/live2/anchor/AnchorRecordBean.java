/*
 * Gson model for one recorded broadcast, shown as an item in a multi-type adapter list.
 * getItemType returns the same code for every instance, so every record takes the record layout.
 * Nested PlayAddrBean and RecordAddrBean hold per-format URLs, and their getCanPlayUrl picks the
 * first non-null one in a fixed order. String getters map null to "" through deafaultValue.
 * Numeric fields are primitives that read 0 when absent, and the nested beans are returned raw and
 * may be null.
 */
package com.bm.live2.anchor;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * MultiItemEntity lets the adapter library ask each item for its view type through getItemType.
 */
public class AnchorRecordBean implements MultiItemEntity
{


    /**
     * Primitive long, so a missing key leaves 0.
     */
    @SerializedName("anchorId")
    private long anchorId;

    @SerializedName("barrageCount")
    private String barrageCount; // 弹幕数量

    @SerializedName("browseNum")
    private String browseNum; // 次数

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("headImageUrl")
    private String headImageUrl; // 主播头像

    @SerializedName("id")
    private long id;

    @SerializedName("leagueId")
    private int leagueId;

    @SerializedName("liveTitle")
    private String liveTitle; // 直播标题

    @SerializedName("liveType")
    private int liveType;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("openDate")
    private String openDate;

    /**
     * Object with per-protocol URLs, not a plain string; may be null when the key is absent.
     */
    @SerializedName("playAddr")
    private PlayAddrBean playAddr;

    @SerializedName("pushUrl")
    private String pushUrl;

    /**
     * Recorded-file URLs per format; null when absent.
     */
    @SerializedName("recordAddr")
    private RecordAddrBean recordAddr;

    @SerializedName("recordImg")
    private String recordImg;

    @SerializedName("roomId")
    private long roomId;

    @SerializedName("status")
    private int status;

    @SerializedName("title")
    private String title;

    @SerializedName("totalTime")
    private String totalTime;

    @SerializedName("userId")
    private long userId;

    @SerializedName("videoType")
    private int videoType;

    /**
     * Live stream URLs by protocol, parsed from the "playAddr" object.
     */
    public static class PlayAddrBean
    {
        @SerializedName("flv")
        private String flv;

        @SerializedName("m3u8")
        private String m3u8;

        @SerializedName("rtmp")
        private String rtmp;

        // 优先 m3u8，其次 flv，最后 rtmp
        public String getCanPlayUrl()
        {
            // Only null counts as missing. With m3u8 null and flv "a.flv" the result is "a.flv".
            // An empty m3u8 "" still wins over a non-empty flv, and if all three are null the
            // result is null.
            String url = m3u8;
            if (url == null) url = flv;
            if (url == null) url = rtmp;
            return url;
        }

        public String getFlv()
        {
            return flv;
        }

        public String getM3u8()
        {
            return m3u8;
        }

        public String getRtmp()
        {
            return rtmp;
        }

        public void setFlv(String flv)
        {
            this.flv = flv;
        }

        public void setM3u8(String m3u8)
        {
            this.m3u8 = m3u8;
        }

        public void setRtmp(String rtmp)
        {
            this.rtmp = rtmp;
        }
    }

    /**
     * Recorded-video URLs by format. All its fields are Strings, so Java serialization of an
     * instance succeeds.
     */
    public static class RecordAddrBean implements Serializable
    {
        @SerializedName("flv")
        private String flv;

        @SerializedName("m3u8")
        private String m3u8;

        @SerializedName("mp4")
        private String mp4;

        // 优先 m3u8，其次 flv，最后 mp4
        public String getCanPlayUrl()
        {
            // Same null-only fallback as PlayAddrBean, but the last choice is mp4. With m3u8 and
            // flv null and mp4 "v.mp4", the result is "v.mp4"; if all are null, it returns null.
            String url = m3u8;
            if (url == null) url = flv;
            if (url == null) url = mp4;
            return url;
        }

        public String getFlv()
        {
            return flv;
        }

        public String getM3u8()
        {
            return m3u8;
        }

        public String getMp4()
        {
            return mp4;
        }

        public void setFlv(String flv)
        {
            this.flv = flv;
        }

        public void setM3u8(String m3u8)
        {
            this.m3u8 = m3u8;
        }

        public void setMp4(String mp4)
        {
            this.mp4 = mp4;
        }
    }

    // Getter Methods

    public long getAnchorId()
    {
        return anchorId;
    }

    public String getBarrageCount()
    {
        // Missing barrage count comes back as "", not null.
        return deafaultValue(barrageCount);
    }

    public String getBrowseNum()
    {
        return deafaultValue(browseNum);
    }

    public String getEndDate()
    {
        return deafaultValue(endDate);
    }

    public String getHeadImageUrl()
    {
        return deafaultValue(headImageUrl);
    }

    /**
     * 0 when the JSON had no "id".
     */
    public long getId()
    {
        return id;
    }

    public int getLeagueId()
    {
        return leagueId;
    }

    public String getLiveTitle()
    {
        return deafaultValue(liveTitle);
    }

    public int getLiveType()
    {
        return liveType;
    }

    public String getMobile()
    {
        return deafaultValue(mobile);
    }

    public String getNickname()
    {
        return deafaultValue(nickname);
    }

    public String getOpenDate()
    {
        return deafaultValue(openDate);
    }

    /**
     * May return null; check before calling getCanPlayUrl.
     */
    public PlayAddrBean getPlayAddr()
    {
        return playAddr;
    }

    public String getPushUrl()
    {
        return deafaultValue(pushUrl);
    }

    /**
     * May return null; check before calling getCanPlayUrl.
     */
    public RecordAddrBean getRecordAddr()
    {
        return recordAddr;
    }

    public String getRecordImg()
    {
        return deafaultValue(recordImg);
    }

    public long getRoomId()
    {
        return roomId;
    }

    /**
     * Primitive status; an absent key reads as 0.
     */
    public int getStatus()
    {
        return status;
    }

    public String getTitle()
    {
        return deafaultValue(title);
    }

    public String getTotalTime()
    {
        return deafaultValue(totalTime);
    }

    public long getUserId()
    {
        return userId;
    }

    public int getVideoType()
    {
        return videoType;
    }

    // Setter Methods

    public void setAnchorId(long anchorId)
    {
        this.anchorId = anchorId;
    }

    public void setBarrageCount(String barrageCount)
    {
        this.barrageCount = barrageCount;
    }

    public void setBrowseNum(String browseNum)
    {
        this.browseNum = browseNum;
    }

    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }

    public void setHeadImageUrl(String headImageUrl)
    {
        this.headImageUrl = headImageUrl;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    /**
     * Takes an Integer but stores into an int, so passing null throws NullPointerException during
     * unboxing.
     */
    public void setLeagueId(Integer leagueId)
    {
        this.leagueId = leagueId;
    }

    public void setLiveTitle(String liveTitle)
    {
        this.liveTitle = liveTitle;
    }

    public void setLiveType(int liveType)
    {
        this.liveType = liveType;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setOpenDate(String openDate)
    {
        this.openDate = openDate;
    }

    public void setPlayAddr(PlayAddrBean playAddr)
    {
        this.playAddr = playAddr;
    }

    public void setPushUrl(String pushUrl)
    {
        this.pushUrl = pushUrl;
    }

    public void setRecordAddr(RecordAddrBean recordAddr)
    {
        this.recordAddr = recordAddr;
    }

    public void setRecordImg(String recordImg)
    {
        this.recordImg = recordImg;
    }

    public void setRoomId(long roomId)
    {
        this.roomId = roomId;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTotalTime(String totalTime)
    {
        this.totalTime = totalTime;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public void setVideoType(int videoType)
    {
        this.videoType = videoType;
    }

    private String deafaultValue(String data)
    {
        // Null gives ""; any non-null string, including "", is returned unchanged.
        if (data == null) return "";
        else return data;
    }

    @Override
    public int getItemType()
    {
        // Every record reports TYPE_ANCHORID_RECORD (1), so the adapter maps all instances to the
        // same item layout.
        return AnchorPostAdapterType.TYPE_ANCHORID_RECORD;
    }
}
