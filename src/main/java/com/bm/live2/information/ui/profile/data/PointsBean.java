package com.bm.live2.information.ui.profile.data;

/**
 * One standing row of a points group: the team and its record.
 */
public class PointsBean {
    public String teamId;
    public String teamName;
    public String teamLogo;
    public int rank;
    public int matches;
    public int win;
    public int draw;
    public int lose;
    public int points;
}
