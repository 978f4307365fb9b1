package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;

/**
 * The next match an offline anchor will broadcast: tournament, teams with logos, and the start
 * time (millis as text).
 */
public class NextNoticeMatch implements Serializable {
    private String matchId;
    private String tournamentName;
    private String matchTime;
    private String hostTeamName;
    private String hostTeamLogo;
    private String guestTeamName;
    private String guestTeamLogo;

    public String getMatchId() {
        return matchId;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }
}
