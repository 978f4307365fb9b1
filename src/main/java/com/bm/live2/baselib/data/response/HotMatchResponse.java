/*
 * Holds hot-match data: a list of match ids that starts empty, and a list of score beans that
 * stays null until assigned.
 */
package com.bm.live2.baselib.data.response;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.score.data.HotMatchScoreBean;

import java.util.ArrayList;
import java.util.List;

public class HotMatchResponse {
    public ArrayList<Integer> matchIds = new ArrayList<>();
    public List<HotMatchScoreBean> matches;

    /**
     * Wraps one schedule row in a HotMatchScoreBean, passing along the row's own sportType. A null
     * row throws a NullPointerException when sportType is read.
     */
    public HotMatchScoreBean buildHotMatchScoreBean(MatchScheduleListItemBean matchScheduleListItemBean) {
        return new HotMatchScoreBean(matchScheduleListItemBean, matchScheduleListItemBean.sportType);
    }
}
