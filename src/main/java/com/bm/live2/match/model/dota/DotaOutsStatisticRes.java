/*
 * Pairs the host and away DotaOutsStatistic objects for one battle, each filled by Gson from its
 * key. Either one is null when its key is absent, so callers check both before reading totals.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

public class DotaOutsStatisticRes {

    @SerializedName("host")
    private DotaOutsStatistic host;
    @SerializedName("away")
    private DotaOutsStatistic away;

    public DotaOutsStatistic getHost() {
        return host;
    }

    public void setHost(DotaOutsStatistic host) {
        this.host = host;
    }

    public DotaOutsStatistic getAway() {
        return away;
    }

    public void setAway(DotaOutsStatistic away) {
        this.away = away;
    }

    @Override
    public String toString() {
        // Embeds each side through DotaOutsStatistic.toString, which prints raw field values.
        return "DotaOutsStatisticRes{" +
                "host=" + host +
                ", away=" + away +
                '}';
    }
}
