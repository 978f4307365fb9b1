/*
 * Groups three shapes used for ranking data. Extend carries an update time and an isCountry flag.
 * FifaRank carries a team's rank with points and rank change. PlayerRank carries a team's rank
 * with total and average values and a player count. MatchLibRankData itself has no fields and only
 * encloses these types.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchLibRankData {

    /**
     * These are non-static inner classes, so code outside MatchLibRankData that creates one with
     * new needs an enclosing MatchLibRankData instance.
     */
    public class Extend {
        /**
         * Numeric fields here are primitives, so a key missing from the JSON leaves 0 rather than
         * null.
         */
        @SerializedName(value = "dataUpdateTime")
        long dataUpdateTime;

        @SerializedName(value = "isCountry")
        int isCountry;

        public long getDataUpdateTime() {
            return dataUpdateTime;
        }

        public void setDataUpdateTime(long dataUpdateTime) {
            this.dataUpdateTime = dataUpdateTime;
        }

        public int getIsCountry() {
            return isCountry;
        }

        public void setIsCountry(int isCountry) {
            this.isCountry = isCountry;
        }
    }

    /**
     * Unlike Extend, FifaRank and PlayerRank expose public fields and have no accessors.
     */
    public class FifaRank {
        @SerializedName(value = "rank")
        public int rank;
        @SerializedName(value = "point")
        public int point;
        @SerializedName(value = "prePoint")
        public int prePoint;
        @SerializedName(value = "rankChange")
        public int rankChange;
        @SerializedName(value = "teamId")
        public int teamId;
        @SerializedName(value = "teamLogo")
        public String teamLogo;
        @SerializedName(value = "teamName")
        public String teamName;
    }

    public class PlayerRank {
        @SerializedName(value = "rank")
        public int rank;
        @SerializedName(value = "teamId")
        public int teamId;
        @SerializedName(value = "teamLogo")
        public String teamLogo;
        @SerializedName(value = "teamName")
        public String teamName;
        /**
         * Each value has its own unit string, and the class does not combine the two.
         */
        @SerializedName(value = "totalValue")
        public double totalValue;
        @SerializedName(value = "totalValueUnit")
        public String totalValueUnit;
        @SerializedName(value = "avgValue")
        public double avgValue;
        @SerializedName(value = "avgValueUnit")
        public String avgValueUnit;
        @SerializedName(value = "playerNum")
        public int playerNum;
    }
}
