/*
 * Represents one league choice in a filter list: its id, name and sport type, plus two selection
 * flags that a screen can toggle. The constructor sets only the name. The id and sport type stay
 * null until their setters run, and both flags start false.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

public class MaterialFilter {
    private String leagueId;
    private String leagueName;
    private String sportType;
    /**
     * isSelected and isLastSelected are independent; setting one never changes the other.
     */
    private boolean isSelected;
    private boolean isLastSelected;

    public MaterialFilter(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueId() {
        return DefaultV.ofString(leagueId);
    }

    public String getLeagueName() {
        return DefaultV.ofString(leagueName);
    }

    public String getSportType() {
        return DefaultV.ofString(sportType);
    }

    public boolean isLastSelected() {
        return isLastSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setLastSelected(boolean lastSelected) {
        isLastSelected = lastSelected;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }
}
