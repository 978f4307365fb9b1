/*
 * Collects the per-period and summary scores of one match as Gson deserializes them. Ten numbered
 * slots hold MatchScheduleTodayPeriodItemBean entries, and the named totals (Normaltime, Overtime,
 * Current, Aggregated, Extra1, Penalties, ot, pt) hold MatchScheduleTodayPeriodItemScoreBean
 * pairs. penalty holds a stats response item. Every field is public and also has a getter and
 * setter, so both access styles reach the same value. Any slot whose key is missing stays null, so
 * readers must null-check each slot, and nothing here calls the nested beans' corrector methods.
 */
package com.bm.live2.baselib.data.match;

import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.google.gson.annotations.SerializedName;

public class MatchScheduleTodayPeriodBean {

    /**
     * Primitive long, so an absent matchId key reads as 0 rather than null.
     */
    @SerializedName("matchId")
    public long matchId;

    /**
     * Gson matches keys case-sensitively, so only keys spelled exactly "Period1" through
     * "Period10", with a capital P, fill these slots.
     */
    @SerializedName("Period1")
    public MatchScheduleTodayPeriodItemBean Period1;

    @SerializedName("Period2")
    public MatchScheduleTodayPeriodItemBean Period2;

    @SerializedName("Period3")
    public MatchScheduleTodayPeriodItemBean Period3;

    @SerializedName("Period4")
    public MatchScheduleTodayPeriodItemBean Period4;

    @SerializedName("Period5")
    public MatchScheduleTodayPeriodItemBean Period5;

    @SerializedName("Period6")
    public MatchScheduleTodayPeriodItemBean Period6;

    @SerializedName("Period7")
    public MatchScheduleTodayPeriodItemBean Period7;

    @SerializedName("Period8")
    public MatchScheduleTodayPeriodItemBean Period8;

    @SerializedName("Period9")
    public MatchScheduleTodayPeriodItemBean Period9;

    @SerializedName("Period10")
    public MatchScheduleTodayPeriodItemBean Period10;

    /**
     * Named totals; each is a two-team score bean whose own team values can still be null until
     * its corrector runs.
     */
    @SerializedName("Normaltime")
    public MatchScheduleTodayPeriodItemScoreBean Normaltime;

    @SerializedName("Overtime")
    public MatchScheduleTodayPeriodItemScoreBean Overtime;

    @SerializedName("Current")
    public MatchScheduleTodayPeriodItemScoreBean Current;

    @SerializedName("Aggregated")
    public MatchScheduleTodayPeriodItemScoreBean Aggregated;

    @SerializedName("Extra1")
    public MatchScheduleTodayPeriodItemScoreBean Extra1;


    @SerializedName("Penalties")
    public MatchScheduleTodayPeriodItemScoreBean Penalties;

    /**
     * The lower-case keys "ot" and "pt" bind fields separate from Overtime and the other
     * capitalised totals; a payload carrying both spellings fills both.
     */
    @SerializedName("ot")
    public MatchScheduleTodayPeriodItemScoreBean ot;

    @SerializedName("pt")
    public MatchScheduleTodayPeriodItemScoreBean pt;

    /**
     * Unlike the other slots, this one uses a type from the response package, so penalty data is
     * held in a different shape from Penalties, which is a plain score pair.
     */
    @SerializedName("penalty")
    public MatchScheduleTodayStatsResponseItemBean penalty;


    /**
     * Delegates with twelve nulls. Because null cannot convert to long, the call resolves to the
     * constructor taking Period1 to Period7 rather than the one led by matchId. Every object field
     * starts null and matchId starts at 0.
     */
    public MatchScheduleTodayPeriodBean() {
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Getters and setters below read and write the public fields directly, with no copying or null
     * handling.
     */
    public MatchScheduleTodayPeriodItemScoreBean getAggregated() {
        return Aggregated;
    }

    public MatchScheduleTodayPeriodItemScoreBean getCurrent() {
        return Current;
    }

    public MatchScheduleTodayPeriodItemScoreBean getExtra1() {
        return Extra1;
    }

    public long getMatchId() {
        return matchId;
    }

    public MatchScheduleTodayPeriodItemScoreBean getNormaltime() {
        return Normaltime;
    }

    public MatchScheduleTodayPeriodItemScoreBean getOt() {
        return ot;
    }

    public MatchScheduleTodayPeriodItemScoreBean getOvertime() {
        return Overtime;
    }

    public MatchScheduleTodayPeriodItemScoreBean getPenalties() {
        return Penalties;
    }

    public MatchScheduleTodayStatsResponseItemBean getPenalty() {
        return penalty;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod1() {
        return Period1;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod10() {
        return Period10;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod2() {
        return Period2;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod3() {
        return Period3;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod4() {
        return Period4;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod5() {
        return Period5;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod6() {
        return Period6;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod7() {
        return Period7;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod8() {
        return Period8;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod9() {
        return Period9;
    }

    public MatchScheduleTodayPeriodItemScoreBean getPt() {
        return pt;
    }

    public void setAggregated(MatchScheduleTodayPeriodItemScoreBean aggregated) {
        Aggregated = aggregated;
    }

    public void setCurrent(MatchScheduleTodayPeriodItemScoreBean current) {
        Current = current;
    }

    public void setExtra1(MatchScheduleTodayPeriodItemScoreBean extra1) {
        Extra1 = extra1;
    }

    /**
     * Independent of the matchId held inside each period item bean; setting it here does not
     * update those.
     */
    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public void setNormaltime(MatchScheduleTodayPeriodItemScoreBean normaltime) {
        Normaltime = normaltime;
    }

    public void setOt(MatchScheduleTodayPeriodItemScoreBean ot) {
        this.ot = ot;
    }

    public void setOvertime(MatchScheduleTodayPeriodItemScoreBean overtime) {
        Overtime = overtime;
    }

    public void setPenalties(MatchScheduleTodayPeriodItemScoreBean penalties) {
        Penalties = penalties;
    }

    public void setPenalty(MatchScheduleTodayStatsResponseItemBean penalty) {
        this.penalty = penalty;
    }

    public void setPeriod1(MatchScheduleTodayPeriodItemBean period1) {
        Period1 = period1;
    }

    public void setPeriod10(MatchScheduleTodayPeriodItemBean period10) {
        Period10 = period10;
    }

    public void setPeriod2(MatchScheduleTodayPeriodItemBean period2) {
        Period2 = period2;
    }

    public void setPeriod3(MatchScheduleTodayPeriodItemBean period3) {
        Period3 = period3;
    }

    public void setPeriod4(MatchScheduleTodayPeriodItemBean period4) {
        Period4 = period4;
    }

    public void setPeriod5(MatchScheduleTodayPeriodItemBean period5) {
        Period5 = period5;
    }

    public void setPeriod6(MatchScheduleTodayPeriodItemBean period6) {
        Period6 = period6;
    }

    public void setPeriod7(MatchScheduleTodayPeriodItemBean period7) {
        Period7 = period7;
    }

    public void setPeriod8(MatchScheduleTodayPeriodItemBean period8) {
        Period8 = period8;
    }

    public void setPeriod9(MatchScheduleTodayPeriodItemBean period9) {
        Period9 = period9;
    }

    public void setPt(MatchScheduleTodayPeriodItemScoreBean pt) {
        this.pt = pt;
    }


    /**
     * Prints each nested bean through its own toString. The score bean overrides none, so the
     * totals print as the default class-name-and-hash text.
     */
    @Override
    public String toString() {
        return "MatchScheduleTodayPeriodBean{" +
                "matchId=" + matchId +
                ", Period1=" + Period1 +
                ", Period2=" + Period2 +
                ", Period3=" + Period3 +
                ", Period4=" + Period4 +
                ", Period5=" + Period5 +
                ", Period6=" + Period6 +
                ", Period7=" + Period7 +
                ", Period8=" + Period8 +
                ", Period9=" + Period9 +
                ", Period10=" + Period10 +
                ", Normaltime=" + Normaltime +
                ", Overtime=" + Overtime +
                ", Current=" + Current +
                ", Aggregated=" + Aggregated +
                ", Extra1=" + Extra1 +
                ", Penalties=" + Penalties +
                ", ot=" + ot +
                ", pt=" + pt +
                ", penalty=" + penalty +
                '}';
    }

    /**
     * Fills Period1 to Period7 and five totals, taken in the order overtime, current, aggregated,
     * penalties, normaltime. matchId stays 0, and Period8 to Period10, Extra1, ot, pt and penalty
     * stay null.
     */
    public MatchScheduleTodayPeriodBean(MatchScheduleTodayPeriodItemBean period1, MatchScheduleTodayPeriodItemBean period2, MatchScheduleTodayPeriodItemBean period3, MatchScheduleTodayPeriodItemBean period4, MatchScheduleTodayPeriodItemBean period5, MatchScheduleTodayPeriodItemBean period6, MatchScheduleTodayPeriodItemBean period7, MatchScheduleTodayPeriodItemScoreBean overtime, MatchScheduleTodayPeriodItemScoreBean current, MatchScheduleTodayPeriodItemScoreBean aggregated, MatchScheduleTodayPeriodItemScoreBean penalties, MatchScheduleTodayPeriodItemScoreBean normaltime) {
        Period1 = period1;
        Period2 = period2;
        Period3 = period3;
        Period4 = period4;
        Period5 = period5;
        Period6 = period6;
        Period7 = period7;
        Overtime = overtime;
        Current = current;
        Aggregated = aggregated;
        Penalties = penalties;
        Normaltime = normaltime;
    }

    /**
     * Takes matchId first but only Period1 to Period6, so Period7 stays null along with Period8 to
     * Period10, Extra1, ot, pt and penalty. This has the same parameter count as the constructor
     * above, so which overload is chosen depends on the first argument being a long.
     */
    public MatchScheduleTodayPeriodBean(long matchId, MatchScheduleTodayPeriodItemBean period1, MatchScheduleTodayPeriodItemBean period2, MatchScheduleTodayPeriodItemBean period3, MatchScheduleTodayPeriodItemBean period4, MatchScheduleTodayPeriodItemBean period5, MatchScheduleTodayPeriodItemBean period6, MatchScheduleTodayPeriodItemScoreBean overtime, MatchScheduleTodayPeriodItemScoreBean current, MatchScheduleTodayPeriodItemScoreBean aggregated, MatchScheduleTodayPeriodItemScoreBean penalties, MatchScheduleTodayPeriodItemScoreBean normaltime) {
        this.matchId = matchId;
        Period1 = period1;
        Period2 = period2;
        Period3 = period3;
        Period4 = period4;
        Period5 = period5;
        Period6 = period6;
        Overtime = overtime;
        Current = current;
        Aggregated = aggregated;
        Penalties = penalties;
        Normaltime = normaltime;
    }
}
