/*
 * Models a unified push envelope: match and sport ids, a nested score object under statusCode, and
 * ts kept as a String unlike the numeric fields.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 数据服务统一发送数据
 * statusCode--比分信息体
 */
public class SingleNodeBean {

    @SerializedName("matchId")
    public int matchId;
    @SerializedName("sportId")
    public int sportId;
    @SerializedName("statusCode")
    public SingleNodeStatusCode statusCode;
    @SerializedName("ts")
    public String ts;

    /**
     * Carries names, logos and scores under the same keys as PushScore, plus a code value.
     */
    public static class SingleNodeStatusCode {

        @SerializedName("hostTeamScore")
        public int hostTeamScore;
        @SerializedName("guestTeamLogo")
        public String guestTeamLogo;
        @SerializedName("guestTeamName")
        public String guestTeamName;
        @SerializedName("guestTeamScore")
        public int guestTeamScore;
        @SerializedName("code")
        public int code;
        @SerializedName("hostTeamLogo")
        public String hostTeamLogo;
        @SerializedName("hostTeamName")
        public String hostTeamName;

    }
}
