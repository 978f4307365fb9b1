package com.bm.live2.baselib.api.data;

import java.io.Serializable;

/**
 * One point of a tennis game: the point score of each side as shown ("15", "30", "40", "A").
 */
public class TennisMatchPointBean implements Serializable {
    private String homePoint;
    private String awayPoint;

    public String getHomePoint() {
        return homePoint;
    }

    public String getAwayPoint() {
        return awayPoint;
    }
}
