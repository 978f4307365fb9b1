package com.bm.live2.score.ui.match.scorelist.bean;

import java.util.HashMap;

/**
 * The period scores and stats of the score list's matches, keyed by matchId. The string-stream parser fills dataList; the list merges it into the
 * matches it shows.
 */
public class MatchListPeriodAndStatsResponse {

    /** Set when the request gave no lines or nothing could be parsed. */
    private boolean empty;

    public HashMap<Integer, MatchPeriodAndStatsBean> dataList;

    public MatchListPeriodAndStatsResponse() {
    }

    public MatchListPeriodAndStatsResponse(HashMap<Integer, MatchPeriodAndStatsBean> dataList) {
        this.dataList = dataList;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
