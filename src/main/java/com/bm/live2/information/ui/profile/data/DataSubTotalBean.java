package com.bm.live2.information.ui.profile.data;

/**
 * One line of a player's sub-totals: a competition (or season) and the player's numbers in it.
 */
public class DataSubTotalBean {
    public String name;
    public int presence;
    public int goals;
    public int assists;
    public int playingTime;
    public int yellowCards;
    public int redCards;
}
