package com.bm.live2.information.ui.profile.data;

/**
 * One row of a club's player statistics for a season (球员统计).
 */
public class PlayerStat {
    public String playerId;
    public String playerName;
    public String playerLogo;
    public String position;
    public String shirtNumber;
    /** Appearances. */
    public int presence;
    public int goals;
    public int assists;
    /** Minutes played. */
    public int playingTime;
}
