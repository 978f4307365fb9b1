/*
 * Serializable row for a multi-type list. getItemType returns titleType, which defaults to 0, so
 * every row shares one layout until titleType is set. Several JSON keys fill generically named
 * fields: "playerName" fills leftText, "tournamentName" fills middleText and "position" fills
 * postion.
 */
package com.bm.live2.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompetetionTeamInfoBean implements MultiItemEntity, Serializable {
    public String fromTeamName;
    public String honorTime;
    public String joinTime;
    public String leaveTime;
    public int leftDrawable;
    @SerializedName("playerName")
    public String leftText;
    @SerializedName("tournamentName")
    public String middleText;
    public String playerLogo;
    @SerializedName("position")
    public String postion;
    public String price;
    public String ranking;
    public String rightText;
    public String toTeamName;
    public int transfer;
    public int titleType = 0;

    @Override
    public int getItemType() {
        return titleType;
    }
}
