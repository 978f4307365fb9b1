/*
 * Holds the same three strings as ClubTeamSeasonIdBean, as public fields.
 */
package com.bm.live2.information.ui.profile.data;

public class SeasonIdFromTeamId {
    public String teamId;
    public String seasonId;
    public String type;
}
