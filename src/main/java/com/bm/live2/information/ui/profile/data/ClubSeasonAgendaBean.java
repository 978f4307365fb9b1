package com.bm.live2.information.ui.profile.data;

/**
 * One match of a club's season schedule (赛程).
 */
public class ClubSeasonAgendaBean {
    public String matchId;
    public String leagueName;
    /** Kick-off as the server formats it. */
    public String matchTime;
    public String homeTeamName;
    public String homeTeamLogo;
    public String awayTeamName;
    public String awayTeamLogo;
    public int homeScore;
    public int awayScore;
    /** 0 not started; any other value means the score is known. */
    public int status;
}
