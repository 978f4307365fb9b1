package com.bm.live2.baselib.data;

import java.io.Serializable;

/**
 * An e-sports tournament in the data lists: id, names, logo, sport, type, dates, place, prize
 * pool, and whether the user follows it (isFollow 1).
 */
public class MatchDataItem implements Serializable {
    public String id;
    public String cnName;
    public String cnAlias;
    public String logoUrl;
    public int sportId;
    public int type;
    public String startTime;
    public String endTime;
    public String cityName;
    public String pricePool;
    public int isFollow;
}
