/*
 * Holds one live-room entry (host image, nickname, title, ids and flags) that Gson fills from
 * JSON. Three fields accept an alternate key, so two payload shapes can fill the same object.
 */
package com.bm.live2.score.data;

import com.google.gson.annotations.SerializedName;

public class ZhiBoData {
    /**
     * Gson fills this field from either "headImageUrl" or "liveHeadImage"; when both keys are
     * present, the one that appears later in the JSON wins. The same applies to nickName and
     * title.
     */
    @SerializedName(value = "headImageUrl", alternate = "liveHeadImage")
    public String headImageUrl;
    @SerializedName(value = "nickName", alternate = "nickname")
    public String nickName;
    @SerializedName(value = "title", alternate = "liveTitle")
    public String title;
    @SerializedName("anchorId")
    public String anchorId;
    @SerializedName("isEnvelope")
    public String isEnvelope;
    @SerializedName("isRobot")
    public String isRobot;
    @SerializedName("isHide")
    public String isHide;
    @SerializedName("anchorHot")
    public String anchorHot;
    /**
     * isGreenLive and liveType are ints, so a missing key leaves them at 0. The other flags are
     * strings and stay null when their key is missing.
     */
    @SerializedName("isGreenLive")
    public int isGreenLive;

    @SerializedName("leagueId")
    public String leagueId;
    @SerializedName("roomImg")
    public String roomImg;
    @SerializedName("mark")
    public String mark;
    @SerializedName("liveType")
    public int liveType;
}
