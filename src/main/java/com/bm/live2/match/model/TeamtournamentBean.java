/*
 * Holds one tournament a team has entered: its numeric id and its name.
 */
package com.bm.live2.match.model;

/**
 * Function:战队所参与的赛事
 */
public class TeamtournamentBean {
    public int tournamentId;
    public String tournamentName;
}
