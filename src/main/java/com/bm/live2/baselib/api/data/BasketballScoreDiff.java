package com.bm.live2.baselib.api.data;

import java.io.Serializable;
import java.util.List;

/**
 * The score-difference track of a basketball match (Gson): one ScoreDiff a sample, grouped by the
 * period it names (statusName), the biggest lead of each side, and the period type (quarters or
 * halves).
 */
public class BasketballScoreDiff implements Serializable {
    private int periodType;
    private int maxLeadHost;
    private int maxLeadGuest;
    private List<ScoreDiff> list;

    public int getPeriodType() {
        return periodType;
    }

    public int getMaxLeadHost() {
        return maxLeadHost;
    }

    public int getMaxLeadGuest() {
        return maxLeadGuest;
    }

    public List<ScoreDiff> getList() {
        return list;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public void setMaxLeadHost(int maxLeadHost) {
        this.maxLeadHost = maxLeadHost;
    }

    public void setMaxLeadGuest(int maxLeadGuest) {
        this.maxLeadGuest = maxLeadGuest;
    }

    public void setList(List<ScoreDiff> list) {
        this.list = list;
    }

    /** One sample: home score minus away score (negative when the away side leads) in a period. */
    public static class ScoreDiff implements Serializable {
        private int diff;
        private String statusName;
        private String time;

        public int getDiff() {
            return diff;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTime() {
            return time;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
