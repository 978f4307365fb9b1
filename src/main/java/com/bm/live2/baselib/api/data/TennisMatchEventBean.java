package com.bm.live2.baselib.api.data;

import java.io.Serializable;
import java.util.List;

/**
 * One game of a tennis set in the match events: the game score after it, who served, and the
 * points played in it.
 */
public class TennisMatchEventBean implements Serializable {
    private Score score;
    private List<TennisMatchPointBean> points;

    public Score getScore() {
        return score;
    }

    public List<TennisMatchPointBean> getPoints() {
        return points;
    }

    /**
     * The games won by each side; serving is 1 for the home player, 2 for the away player.
     */
    public static class Score implements Serializable {
        private int homeScore;
        private int awayScore;
        private int serving;

        public int getHomeScore() {
            return homeScore;
        }

        public int getAwayScore() {
            return awayScore;
        }

        public int getServing() {
            return serving;
        }
    }
}
