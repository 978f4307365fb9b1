/*
 * Plain holder for one player's per-match basketball statistics plus profile strings. All fields
 * are public and mutable, with no getters or validation. Count fields are ints, so any that are
 * never assigned stay 0 rather than null.
 */
package com.bm.live2.common.data.bean;

public class BasketballPlayerInfoDetail {

    public String age;
    public int assist;
    public int block;
    public int defensiveRebound;
    public int fieldGoalAttempted;
    public int fieldGoalMade;
    public int foul;
    public int freeThrowAttempted;
    public int freeThrowMade;
    public String heatMap;
    public String height;
    public int matchId;
    public String name;
    public int offensiveRebound;
    public int playTime;
    public int playerId;
    public int plusMinus;
    public int point;
    public int rebound;
    public int steal;
    public int teamId;
    public int threePointAttempted;
    public int threePointMade;
    public int turnover;
    public int twoPointAttempted;
    public int twoPointMade;
    public String urlPic;
    public String weight;

}
