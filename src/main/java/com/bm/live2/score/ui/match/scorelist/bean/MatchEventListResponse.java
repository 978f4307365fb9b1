package com.bm.live2.score.ui.match.scorelist.bean;

import com.bm.live2.baselib.data.match.MatchEventBean;
import java.util.HashMap;

/**
 * The latest events of the score list's matches, keyed by matchId. The string-stream parser fills dataList; the list merges it into the
 * matches it shows.
 */
public class MatchEventListResponse {

    /** Set when the request gave no lines or nothing could be parsed. */
    private boolean empty;

    public HashMap<Integer, MatchEventBean> dataList;

    public MatchEventListResponse() {
    }

    public MatchEventListResponse(HashMap<Integer, MatchEventBean> dataList) {
        this.dataList = dataList;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
