package com.bm.live2.baselib.data.live.data.anchor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The matches of one start day in the anchor's match picker: the day (startTime, a date string)
 * and its matches.
 */
public class MatchInfoGroup implements Serializable {
    private String startTime;
    private List<MatchInfo> matchInfos;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<MatchInfo> getMatchInfos() {
        return matchInfos;
    }

    public void setMatchInfos(List<MatchInfo> matchInfos) {
        this.matchInfos = matchInfos;
    }
}
