package com.bm.live2.common.im.entity;

/**
 * A tennis match's games per set (period1..period5, team1 host, team2 guest) and each set's
 * tie-break points; a set not played yet is null.
 */
public class TennisMatchScore {

    private int matchId;
    private int sportId;
    private PeriodBean period1;
    private PeriodBean period1TieBreak;
    private PeriodBean period2;
    private PeriodBean period2TieBreak;
    private PeriodBean period3;
    private PeriodBean period3TieBreak;
    private PeriodBean period4;
    private PeriodBean period4TieBreak;
    private PeriodBean period5;
    private PeriodBean period5TieBreak;
    /** The game being played: null when none is under way. */
    private CurrentBean current;

    public int getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public PeriodBean getPeriod1() {
        return period1;
    }

    public PeriodBean getPeriod1TieBreak() {
        return period1TieBreak;
    }

    public PeriodBean getPeriod2() {
        return period2;
    }

    public PeriodBean getPeriod2TieBreak() {
        return period2TieBreak;
    }

    public PeriodBean getPeriod3() {
        return period3;
    }

    public PeriodBean getPeriod3TieBreak() {
        return period3TieBreak;
    }

    public PeriodBean getPeriod4() {
        return period4;
    }

    public PeriodBean getPeriod4TieBreak() {
        return period4TieBreak;
    }

    public PeriodBean getPeriod5() {
        return period5;
    }

    public PeriodBean getPeriod5TieBreak() {
        return period5TieBreak;
    }

    /** One set's (or tie-break's) score: team1 the host, team2 the guest. */
    public CurrentBean getCurrent() {
        return current;
    }

    /** The game under way: side is who serves (1 host, 2 guest). */
    public static class CurrentBean {
        private int side;

        public int getSide() {
            return side;
        }

        public void setSide(int side) {
            this.side = side;
        }
    }

    public static class PeriodBean {
        private int team1;
        private int team2;

        public int getTeam1() {
            return team1;
        }

        public void setTeam1(int team1) {
            this.team1 = team1;
        }

        public int getTeam2() {
            return team2;
        }

        public void setTeam2(int team2) {
            this.team2 = team2;
        }
    }
}
