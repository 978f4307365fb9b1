package com.bm.live2.match.model;

/**
 * One CS map of a tournament's map statistics: name, picture, games played on it and the win
 * rates of the CT and T sides (percent, without "%").
 */
public class MapRankingBean {
    public String mapName;
    public String mapLogoUrl;
    public int matchCount;
    public String adWRCt;
    public String adWRT;
}
