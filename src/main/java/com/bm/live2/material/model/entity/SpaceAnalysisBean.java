package com.bm.live2.material.model.entity;

import java.util.List;

/**
 * The expert space analysis (空间分析): rates and ranks of the recent tips, the match results,
 * the trend by date and the statistics by match, by odds range and by play type. The server
 * sends every number as text; readers parse it and treat an empty value as "-" or 0.
 */
public class SpaceAnalysisBean {
    private String wRate;
    private String winRank;
    private String responseRate;
    private String responseRank;
    private String continuousRed;
    private String maxStreakRank;
    private String winCount;
    private String drawCount;
    private String lostCount;
    private List<TrendStatistics> trendStatistics;
    private List<MatchStatistics> matchWRateStatistics;
    private List<MatchStatistics> matchResponseRateStatistics;
    private List<OdsDistributions> odsStatistics;
    private List<PlayStatistics> playStatistics;

    public String getWRate() {
        return wRate;
    }

    public String getWinRank() {
        return winRank;
    }

    public String getResponseRate() {
        return responseRate;
    }

    public String getResponseRank() {
        return responseRank;
    }

    public String getContinuousRed() {
        return continuousRed;
    }

    public String getMaxStreakRank() {
        return maxStreakRank;
    }

    public String getWinCount() {
        return winCount;
    }

    public String getDrawCount() {
        return drawCount;
    }

    public String getLostCount() {
        return lostCount;
    }

    public List<TrendStatistics> getTrendStatistics() {
        return trendStatistics;
    }

    public List<MatchStatistics> getMatchWRateStatistics() {
        return matchWRateStatistics;
    }

    public List<MatchStatistics> getMatchResponseRateStatistics() {
        return matchResponseRateStatistics;
    }

    public List<OdsDistributions> getOdsStatistics() {
        return odsStatistics;
    }

    public List<PlayStatistics> getPlayStatistics() {
        return playStatistics;
    }

    /** Rates of one day of the trend chart. */
    public static class TrendStatistics {
        private String date;
        private String wRate;
        private String responseRate;

        public String getDate() {
            return date;
        }

        public String getWRate() {
            return wRate;
        }

        public String getResponseRate() {
            return responseRate;
        }
    }

    /** Rates of one league (by win rate or by response rate). */
    public static class MatchStatistics {
        private String name;
        private String wRate;
        private String responseRate;
        private String count;

        public String getName() {
            return name;
        }

        public String getWRate() {
            return wRate;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public String getCount() {
            return count;
        }
    }

    /** Rates of one odds range, found by its name. */
    public static class OdsDistributions {
        private String name;
        private String wRate;
        private String responseRate;
        private String count;

        public String getName() {
            return name;
        }

        public String getWRate() {
            return wRate;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public String getCount() {
            return count;
        }
    }

    /** Rates of one play type. */
    public static class PlayStatistics {
        private int playType;
        private String wRate;
        private String responseRate;
        private String count;

        public int getPlayType() {
            return playType;
        }

        public String getWRate() {
            return wRate;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public String getCount() {
            return count;
        }
    }
}
