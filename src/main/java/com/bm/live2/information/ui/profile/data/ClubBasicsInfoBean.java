/*
 * Holds the club info in three parts. TeamBean has the club's names, logo and facts, TeamRankBean
 * has its rank with win, draw, loss and points, and a string holds recent form. Both nested
 * classes implement Serializable too, so the whole tree can travel in an Intent or Bundle. Every
 * field is a String, an int or one of these nested classes.
 */
package com.bm.live2.information.ui.profile.data;

import java.io.Serializable;

/**
 * A club's basics: the team (names and alias), its current rank row and the recent-form text.
 * ProfileClubActivity shows it in the header and hands it on to ClubDatumFragment.
 */
public class ClubBasicsInfoBean implements Serializable {
    /**
     * Neither part is initialised, so either stays null when the data lacks it; check before
     * reading through it.
     */
    private TeamBean team;
    private TeamRankBean teamRank;
    /** Recent results as the server writes them, e.g. "胜胜平负胜". */
    private String recentRecords;

    public TeamBean getTeam() {
        return team;
    }

    public void setTeam(TeamBean team) {
        this.team = team;
    }

    public TeamRankBean getTeamRank() {
        return teamRank;
    }

    public void setTeamRank(TeamRankBean teamRank) {
        this.teamRank = teamRank;
    }

    public String getRecentRecords() {
        return recentRecords;
    }

    public void setRecentRecords(String recentRecords) {
        this.recentRecords = recentRecords;
    }

    /**
     * Only cnName and cnAlias can be changed after construction; the other fields have getters
     * only.
     */
    public static class TeamBean implements Serializable {
        private String teamId;
        private String cnName;
        private String cnAlias;
        private String enName;
        private String logo;
        private String foundingDate;
        private String venueName;
        private String coachName;
        private String city;

        public String getTeamId() {
            return teamId;
        }

        public String getCnName() {
            return cnName;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public String getCnAlias() {
            return cnAlias;
        }

        public void setCnAlias(String cnAlias) {
            this.cnAlias = cnAlias;
        }

        public String getEnName() {
            return enName;
        }

        public String getLogo() {
            return logo;
        }

        public String getFoundingDate() {
            return foundingDate;
        }

        public String getVenueName() {
            return venueName;
        }

        public String getCoachName() {
            return coachName;
        }

        public String getCity() {
            return city;
        }
    }

    /**
     * The rank and the win, draw and lost counts have setters, while logo and points have getters
     * only; the counts are plain ints, so an absent value reads as 0.
     */
    public static class TeamRankBean implements Serializable {
        private String logo;
        private int teamRank;
        private int win;
        private int draw;
        private int lost;
        private int points;

        public String getLogo() {
            return logo;
        }

        public int getTeamRank() {
            return teamRank;
        }

        public void setTeamRank(int teamRank) {
            this.teamRank = teamRank;
        }

        public int getWin() {
            return win;
        }

        public void setWin(int win) {
            this.win = win;
        }

        public int getDraw() {
            return draw;
        }

        public void setDraw(int draw) {
            this.draw = draw;
        }

        public int getLost() {
            return lost;
        }

        public void setLost(int lost) {
            this.lost = lost;
        }

        public int getPoints() {
            return points;
        }
    }
}
