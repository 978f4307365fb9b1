package com.bm.live2.score.ui.match.scorelist.bean;

import com.bm.live2.baselib.entity.MatchStaticInfoEntity;
import java.util.HashMap;

/**
 * The static info of the score list's matches, keyed by matchId. The string-stream parser fills dataList; the list merges it into the
 * matches it shows.
 */
public class MatchListStaticInfoResponse {

    /** Set when the request gave no lines or nothing could be parsed. */
    private boolean empty;

    public HashMap<Integer, MatchStaticInfoEntity> dataList;

    public MatchListStaticInfoResponse() {
    }

    public MatchListStaticInfoResponse(HashMap<Integer, MatchStaticInfoEntity> dataList) {
        this.dataList = dataList;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
