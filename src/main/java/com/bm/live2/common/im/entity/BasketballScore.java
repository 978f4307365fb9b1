/*
 * Gson-mapped basketball score push. Current and Overtime hold score-bean values, Period1 to
 * Period6 hold item-bean values from the shared match schedule package, and periodType holds an
 * int. matchId and updateTimestamp are used here as inherited PushBean fields. BaseballAllScore
 * extends this class, so renaming any key or type here also changes what baseball payloads parse.
 */
package com.bm.live2.common.im.entity;

import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.google.gson.annotations.SerializedName;

public class BasketballScore extends PushBean{

    /**
     * Current and Overtime use MatchScheduleTodayPeriodItemScoreBean while each period uses
     * MatchScheduleTodayPeriodItemBean, so the two kinds are not interchangeable in setters.
     */
    @SerializedName("Current")
    private MatchScheduleTodayPeriodItemScoreBean Current;
    @SerializedName("Period4")
    private MatchScheduleTodayPeriodItemBean Period4;

    @SerializedName("Overtime")
    private MatchScheduleTodayPeriodItemScoreBean Overtime;

    @SerializedName("Period3")
    private MatchScheduleTodayPeriodItemBean Period3;
    @SerializedName("Period2")
    private MatchScheduleTodayPeriodItemBean Period2;
    @SerializedName("Period1")
    private MatchScheduleTodayPeriodItemBean Period1;

    @SerializedName("Period6")
    private MatchScheduleTodayPeriodItemBean Period6;
    @SerializedName("Period5")
    private MatchScheduleTodayPeriodItemBean Period5;
    /**
     * periodType is a primitive int, so an absent key reads as 0 rather than null.
     */
    @SerializedName("periodType")
    private int periodType;

    public MatchScheduleTodayPeriodItemScoreBean getCurrent() {
        return Current;
    }

    public void setCurrent(MatchScheduleTodayPeriodItemScoreBean Current) {
        this.Current = Current;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod4() {
        return Period4;
    }

    public void setPeriod4(MatchScheduleTodayPeriodItemBean Period4) {
        this.Period4 = Period4;
    }

    public MatchScheduleTodayPeriodItemScoreBean getOvertime() {
        return Overtime;
    }

    public void setOvertime(MatchScheduleTodayPeriodItemScoreBean Overtime) {
        this.Overtime = Overtime;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod3() {
        return Period3;
    }

    public void setPeriod3(MatchScheduleTodayPeriodItemBean Period3) {
        this.Period3 = Period3;
    }


    /**
     * The override just reads the inherited matchId field and adds no behaviour.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod1() {
        return Period1;
    }

    public void setPeriod1(MatchScheduleTodayPeriodItemBean Period1) {
        this.Period1 = Period1;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod2() {
        return Period2;
    }

    public void setPeriod2(MatchScheduleTodayPeriodItemBean Period2) {
        this.Period2 = Period2;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod6() {
        return Period6;
    }

    /**
     * The setters for Period5 and Period6 assign without this. The parameter names differ from the
     * fields only by case, so the assignments still reach the fields.
     */
    public void setPeriod6(MatchScheduleTodayPeriodItemBean period6) {
        Period6 = period6;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod5() {
        return Period5;
    }

    public void setPeriod5(MatchScheduleTodayPeriodItemBean period5) {
        Period5 = period5;
    }
    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }
    /**
     * Prints every field of this class plus the inherited updateTimestamp, but not matchId, so two
     * logged instances for different matches can look alike.
     */
    @Override
    public String toString() {
        return "BasketballScore{" +
                "Current=" + Current +
                ", Period1=" + Period1 +
                ", Period2=" + Period2 +
                ", Period3=" + Period3 +
                ", Period4=" + Period4 +
                ", Period5=" + Period5 +
                ", Period6=" + Period6 +
                ", Overtime=" + Overtime +
                ", updateTimestamp=" + updateTimestamp +
                ", periodType=" + periodType +
                '}';
    }
}
