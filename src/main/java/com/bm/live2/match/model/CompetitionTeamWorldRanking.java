package com.bm.live2.match.model;

/**
 * One team of the world / TI score ranking: team, country, score and the change of its place
 * (changeType 1 up, 2 down, with the change as text).
 */
public class CompetitionTeamWorldRanking {
    public int teamId;
    public String teamName;
    public String teamLogo;
    public String countryLogo;
    public String score;
    public int changeType;
    public String rankChange;
}
