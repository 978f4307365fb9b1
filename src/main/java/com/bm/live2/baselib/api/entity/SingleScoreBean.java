/*
 * Holds one team's scoring profile: logo, name, id, two average strings (getAvg and loseAvg) and
 * two per-quarter string lists (getQuarter and loseQuarter). All of them pass through the
 * accessors unchanged and may be null.
 */
package com.bm.live2.baselib.api.entity;

import java.util.List;

public class SingleScoreBean {

    private String teamLogo;
    private String teamName;
    /**
     * Because the field is named getAvg, its accessors become getGetAvg and setGetAvg. The same
     * pattern gives getGetQuarter and setGetQuarter.
     */
    private String getAvg;
    private String loseAvg;
    private String teamId;
    /**
     * The setters store the list references they are given, so later changes to a list passed in
     * show through the getters.
     */
    private List<String> getQuarter, loseQuarter;

    public String getGetAvg() {
        return getAvg;
    }

    public List<String> getGetQuarter() {
        return getQuarter;
    }

    public String getLoseAvg() {
        return loseAvg;
    }

    public List<String> getLoseQuarter() {
        return loseQuarter;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setGetAvg(String getAvg) {
        this.getAvg = getAvg;
    }

    public void setGetQuarter(List<String> getQuarter) {
        this.getQuarter = getQuarter;
    }

    public void setLoseAvg(String loseAvg) {
        this.loseAvg = loseAvg;
    }

    public void setLoseQuarter(List<String> loseQuarter) {
        this.loseQuarter = loseQuarter;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
