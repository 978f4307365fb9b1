package com.bm.live2.score.ui.match.scorelist.bean;

import com.bm.live2.baselib.data.match.MatchOdsBean;
import java.util.HashMap;

/**
 * The odds of the score list's matches, keyed by matchId. The string-stream parser fills dataList; the list merges it into the
 * matches it shows.
 */
public class MatchListOdsResponse {

    /** Set when the request gave no lines or nothing could be parsed. */
    private boolean empty;

    public HashMap<Integer, MatchOdsBean> dataList;

    public MatchListOdsResponse() {
    }

    public MatchListOdsResponse(HashMap<Integer, MatchOdsBean> dataList) {
        this.dataList = dataList;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
