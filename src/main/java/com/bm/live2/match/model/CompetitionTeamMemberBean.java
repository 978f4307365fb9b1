package com.bm.live2.match.model;

import java.util.List;

/**
 * One team of a tournament's team list: id, logo, name and its players (the list shows up to five,
 * by position).
 */
public class CompetitionTeamMemberBean {
    public int teamId;
    public String teamLogo;
    public String teamName;
    public List<Players> players;

    public String getCompetetionTeamName() {
        return teamName;
    }

    /** One player of the team. */
    public static class Players {
        public String playerName;
        public String logo;

        public String getPlayerName() {
            return playerName;
        }
    }
}
