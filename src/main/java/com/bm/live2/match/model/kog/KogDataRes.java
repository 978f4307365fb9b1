/*
 * Wraps one history response in three History blocks, one for the two teams' meetings with each
 * other and one for each team's own recent matches. Each block holds a list of KogData rows
 * together with its win, lose, rate and average figures as Strings. Gson fills the blocks from the
 * keys hostAwayHis, hostHis and awayHis, and any block missing from the JSON stays null, so
 * callers must check each one before use.
 */
package com.bm.live2.match.model.kog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description：KOG比赛数据
 */
public class KogDataRes {

    @SerializedName("hostAwayHis")
    private History hostAwayHis;//主客队之间最近的比赛记录
    @SerializedName("hostHis")
    private History hostHis; //主队最近的比赛记录
    @SerializedName("awayHis")
    private History awayHis; //客队的比赛记录

    public History getAwayHis() {
        return awayHis;
    }

    public History getHostAwayHis() {
        return hostAwayHis;
    }

    public History getHostHis() {
        return hostHis;
    }

    public void setAwayHis(History awayHis) {
        this.awayHis = awayHis;
    }

    public void setHostAwayHis(History hostAwayHis) {
        this.hostAwayHis = hostAwayHis;
    }

    public void setHostHis(History hostHis) {
        this.hostHis = hostHis;
    }

    @Override
    public String toString() {
        return "KogDataRes{" +
                "hostAwayHis=" + hostAwayHis +
                ", hostHis=" + hostHis +
                ", awayHis=" + awayHis +
                '}';
    }

    /**
     * Unlike KogData, whose count getters go through DefaultV.orDefaultZero, every getter here
     * returns its field raw, so null values reach the caller unchanged.
     */
    public static class History {
        /**
         * getHisData and setHisData hand over this same list reference, so changes made through
         * the returned list show up in this History.
         */
        @SerializedName("hisData")
        private List<KogData> hisData;//历史比赛列表
        @SerializedName("winCount")
        private String winCount;//胜数
        @SerializedName("loseCount")
        private String loseCount;//败数
        @SerializedName("adWR")
        private String adWR;//胜率
        @SerializedName("avgCount")
        private String avgCount;//平均场次

        public String getAvgCount() {
            return avgCount;
        }

        public List<KogData> getHisData() {
            return hisData;
        }

        public String getLoseCount() {
            return loseCount;
        }

        public String getWRate() {
            return adWR;
        }

        public String getWinCount() {
            return winCount;
        }

        public void setAvgCount(String avgCount) {
            this.avgCount = avgCount;
        }

        public void setHisData(List<KogData> hisData) {
            this.hisData = hisData;
        }

        public void setLoseCount(String loseCount) {
            this.loseCount = loseCount;
        }

        public void setWRate(String adWR) {
            this.adWR = adWR;
        }

        public void setWinCount(String winCount) {
            this.winCount = winCount;
        }

        /**
         * The dump prints the list and three of the figures, but avgCount is not included.
         */
        @Override
        public String toString() {
            return "History{" +
                    "hisData=" + hisData +
                    ", winCount=" + winCount +
                    ", loseCount=" + loseCount +
                    ", wRate='" + adWR + '\'' +
                    '}';
        }
    }


}
