package com.bm.live2.score.ui.match.scorelist.bean;

import com.bm.live2.baselib.entity.MatchExtendsEntity;
import java.util.HashMap;

/**
 * The extended info of the score list's matches, keyed by matchId. The string-stream parser fills dataList; the list merges it into the
 * matches it shows.
 */
public class MatchListExtendsResponse {

    /** Set when the request gave no lines or nothing could be parsed. */
    private boolean empty;

    public HashMap<Integer, MatchExtendsEntity> dataList;

    public MatchListExtendsResponse() {
    }

    public MatchListExtendsResponse(HashMap<Integer, MatchExtendsEntity> dataList) {
        this.dataList = dataList;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
