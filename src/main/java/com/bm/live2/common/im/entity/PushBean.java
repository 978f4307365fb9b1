/*
 * Base for the pushed message types here, holding the metadata every push shares: sport and match
 * ids, server and message ids, several time strings and an update timestamp. Most fields are
 * public, and subclasses read or assign them directly. messageId is private and reachable only
 * through its accessors. toString prints all nine fields and is reused by subclasses that call
 * super.toString.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class PushBean {

    @SerializedName("dataTime") public String dataTime;//数据准备时间戳
    @SerializedName("dataType") public String dataType;//消息类型
    @SerializedName("matchId") public int matchId;//系统赛事ID
    @SerializedName("messageId") private String messageId;//消息ID
    @SerializedName("serverId") public String serverId;//服务器标记
    @SerializedName("sportId") public int sportId;//项目id
    /**
     * Kept as the raw string; it has no accessor, so callers use the public field.
     */
    @SerializedName("ts") public String ts;
    @SerializedName("uiShowTime") public String uiShowTime;//界面显示时间
    /**
     * A long read from the payload; it stays 0 when the key is absent.
     */
    @SerializedName("updateTimestamp") public long updateTimestamp;//修改赛事时间戳


    public int getMatchId() {
        return matchId;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getSportId() {
        return sportId;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    /**
     * Subclasses here override this and getMatchId with identical bodies, so this one field
     * remains the only store of the match id.
     */
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }


    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    @Override
    public String toString() {
        return new StringBuilder("PushBean{")
                .append("sportId=").append(sportId)
                .append(", matchId=").append(matchId)
                .append(", serverId='").append(serverId).append('\'')
                .append(", dataType='").append(dataType).append('\'')
                .append(", ts='").append(ts).append('\'')
                .append(", dataTime='").append(dataTime).append('\'')
                .append(", uiShowTime='").append(uiShowTime).append('\'')
                .append(", updateTimestamp=").append(updateTimestamp)
                .append(", messageId='").append(messageId).append('\'')
                .append('}').toString();
    }
}
