/*
 * Wraps a batch of match status entries for one match as Gson reads them, keeping the list with
 * the match and sport ids; it has getters only and no PushBean metadata.
 */
package com.bm.live2.common.im.entity;

import com.bm.live2.baselib.data.match.MatchStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FootballEvent {

    @SerializedName("eventMessageList")
    private List<MatchStatus> eventMessageList; //事件
    /**
     * A boxed Integer, so it stays null when the payload lacks matchId, and callers that unbox it
     * must check first.
     */
    @SerializedName("matchId")
    private Integer matchId;//ID
    @SerializedName("sportId") private int sportId;//项目id


    public List<MatchStatus> getEventMessageList() {
        return eventMessageList;
    }

    public Integer getMatchId() {
        return matchId;
    }


    public int getSportId() {
        return sportId;
    }

}
