/*
 * Holds a team's coach id, name and picture, with the player rows in list.
 */
package com.bm.live2.baselib.api.data;

import java.util.List;

public class FootballPlayerListBean {
    public int coachId;

    public String coachName;

    public String coachPic;

    public List<FootballLineupThisMatchData> list;
}
