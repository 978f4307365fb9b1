/*
 * A schedule entry's live room as Gson parses it: ids, title, anchor name and avatar, cover
 * screenshot and two view-count strings. Both counts are returned as read, possibly null, and
 * nothing here falls back from one to the other.
 */
package com.bm.live2.baselib.data.live.data.anchor.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A live show on an anchor schedule (Gson): the room, its cover and the view counts (browseNum,
 * or scanCount when that is empty).
 */
public class AnchorScheduleLive implements Serializable {
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("title")
    private String title;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("screenShotUrl")
    private String screenShotUrl;
    /**
     * Kept as text, so it may be empty or non-numeric; parse it with care before showing or
     * comparing counts.
     */
    @SerializedName("browseNum")
    private String browseNum;
    @SerializedName("scanCount")
    private String scanCount;

    public String getAnchorId() {
        return anchorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public String getScanCount() {
        return scanCount;
    }

}
