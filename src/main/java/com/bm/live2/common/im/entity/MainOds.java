/*
 * Carries an odds push for a match: a list of MatchOdsItemBean entries plus the match status and
 * odds type, on top of the PushBean metadata. The list is returned as stored and is null when its
 * key is missing.
 */
package com.bm.live2.common.im.entity;

import com.bm.live2.baselib.data.match.MatchOdsItemBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainOds extends PushBean {

    @SerializedName("loOds") private List<MatchOdsItemBean> loOds;
    @SerializedName("matchStatus") private int matchStatus;//比赛状态
    @SerializedName("oddType") private String oddType;//盘口类型


    public List<MatchOdsItemBean> getLoOds() {
        return loOds;
    }

    /**
     * Same as the inherited accessor; reads PushBean's matchId.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public String getOddType() {
        return oddType;
    }

    public void setLoOds(List<MatchOdsItemBean> loOds) {
        this.loOds = loOds;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setOddType(String oddType) {
        this.oddType = oddType;
    }
}
