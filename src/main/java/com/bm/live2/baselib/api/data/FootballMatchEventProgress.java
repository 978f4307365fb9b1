/*
 * Holds the event-timeline payload for one match. The payload carries both teams' ids, names and
 * logos, the match status and stoppage-time values, plus a list of individual events. The fields
 * are package-private and reachable only through the plain getters and setters, which copy nothing
 * and check nothing. The event list is returned as the same reference that was stored, so callers
 * that change it change this object.
 */
package com.bm.live2.baselib.api.data;

import java.util.List;

public class FootballMatchEventProgress {
    int awayTeamId;

    String awayTeamLogo;

    String awayTeamName;

    int homeTeamId;

    String homeTeamLogo;

    String homeTeamName;

    /**
     * Kept as a raw integer code. No mapping to a status name is done here.
     */
    int matchStatus;

    /**
     * 补时
     */
    int timeInjury;

    /**
     * Stoppage-time values are held as strings, separate from the integer timeInjury, and nothing
     * here keeps the two consistent.
     */
    String timeInjuryAdd45;

    String timeInjuryAdd90;

    /**
     * May be null if it was never set. Callers should check before iterating.
     */
    List<FootballMatchEventProgressList> list;

    public int getAwayTeamId() {
        return awayTeamId;
    }


    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }


    public String getAwayTeamName() {
        return awayTeamName;
    }


    public int getHomeTeamId() {
        return homeTeamId;
    }


    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }


    public String getHomeTeamName() {
        return homeTeamName;
    }


    public List<FootballMatchEventProgressList> getList() {
        return list;
    }


    public int getMatchStatus() {
        return matchStatus;
    }


    public int getTimeInjury() {
        return timeInjury;
    }


    public String getTimeInjuryAdd45() {
        return timeInjuryAdd45;
    }


    public String getTimeInjuryAdd90() {
        return timeInjuryAdd90;
    }


    public void setAwayTeamId(int awayTeamId) {
        this.awayTeamId = awayTeamId;
    }


    public void setAwayTeamLogo(String awayTeamLogo) {
        this.awayTeamLogo = awayTeamLogo;
    }


    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }


    public void setHomeTeamId(int homeTeamId) {
        this.homeTeamId = homeTeamId;
    }


    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }


    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }


    public void setList(List<FootballMatchEventProgressList> list) {
        this.list = list;
    }


    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }


    public void setTimeInjury(int timeInjury) {
        this.timeInjury = timeInjury;
    }


    public void setTimeInjuryAdd45(String timeInjuryAdd45) {
        this.timeInjuryAdd45 = timeInjuryAdd45;
    }


    public void setTimeInjuryAdd90(String timeInjuryAdd90) {
        this.timeInjuryAdd90 = timeInjuryAdd90;
    }
}
