/*
 * Gson-mapped score push that extends BasketballScore with periods 7 to 10 and a Normaltime score.
 * Gson also fills the inherited Current, Overtime, periods 1 to 6 and periodType, so one JSON
 * object can carry keys for Period1 through Period10.
 */
package com.bm.live2.common.im.entity;

import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.google.gson.annotations.SerializedName;

public class BaseballAllScore extends BasketballScore{


    @SerializedName("Period10")
    private MatchScheduleTodayPeriodItemBean Period10;
    @SerializedName("Period9")
    private MatchScheduleTodayPeriodItemBean Period9;
    /**
     * Normaltime takes the score-bean type, as Current and Overtime do in the superclass, while
     * each PeriodN field takes the item-bean type.
     */
    @SerializedName("Normaltime")
    private MatchScheduleTodayPeriodItemScoreBean Normaltime;

    public MatchScheduleTodayPeriodItemBean getPeriod7() {
        return Period7;
    }

    public void setPeriod7(MatchScheduleTodayPeriodItemBean period7) {
        Period7 = period7;
    }

    /**
     * Gson binds fields by their SerializedName keys, so declaring Period7 and Period8 below their
     * accessors changes nothing. A key absent from the JSON leaves its field null.
     */
    @SerializedName("Period7")
    private MatchScheduleTodayPeriodItemBean Period7;

    public MatchScheduleTodayPeriodItemBean getPeriod8() {
        return Period8;
    }

    public void setPeriod8(MatchScheduleTodayPeriodItemBean period8) {
        Period8 = period8;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod9() {
        return Period9;
    }

    public void setPeriod9(MatchScheduleTodayPeriodItemBean period9) {
        Period9 = period9;
    }

    @SerializedName("Period8")
    private MatchScheduleTodayPeriodItemBean Period8;

    public MatchScheduleTodayPeriodItemBean getPeriod10() {
        return Period10;
    }

    public void setPeriod10(MatchScheduleTodayPeriodItemBean period10) {
        Period10 = period10;
    }

    public MatchScheduleTodayPeriodItemScoreBean getNormaltime() {
        return Normaltime;
    }

    public void setNormaltime(MatchScheduleTodayPeriodItemScoreBean normaltime) {
        Normaltime = normaltime;
    }
}
