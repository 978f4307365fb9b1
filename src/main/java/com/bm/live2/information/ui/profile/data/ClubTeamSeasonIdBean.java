/*
 * Holds three string identifiers, a season, a team and a type, behind plain getters and setters
 * with no checks, so each value is null until its setter runs.
 */
package com.bm.live2.information.ui.profile.data;

public class ClubTeamSeasonIdBean {
    private String seasonId;
    private String teamId;
    private String type;

    public String getSeasonId() {
        return seasonId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getType() {
        return type;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ClubTeamSeasonIdBean{" +
                "seasonId='" + seasonId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
