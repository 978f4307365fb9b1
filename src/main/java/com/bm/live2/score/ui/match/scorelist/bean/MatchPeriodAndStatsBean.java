/*
 * A plain holder that pairs a match id with its period data and one stats item stored under the
 * name penalty. It has public mutable fields, a full constructor, an empty one, and a toString
 * that prints all three fields.
 */
package com.bm.live2.score.ui.match.scorelist.bean;

import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;

public class MatchPeriodAndStatsBean {

    public int matchId;
    public MatchScheduleTodayPeriodBean period;
    public MatchScheduleTodayStatsResponseItemBean penalty;

    public MatchPeriodAndStatsBean(int matchId, MatchScheduleTodayPeriodBean period, MatchScheduleTodayStatsResponseItemBean penalty) {
        this.matchId = matchId;
        this.period = period;
        this.penalty = penalty;
    }

    /**
     * Leaves matchId at 0 and both references null until they are set.
     */
    public MatchPeriodAndStatsBean() {
    }
    @Override
    public String toString() {
        return "MatchPeriodAndStatsBean{" +
                "matchId=" + matchId +
                ", period=" + period +
                ", penalty=" + penalty +
                '}';
    }
}
