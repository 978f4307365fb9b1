/*
 * Holds one row of a match's technical statistics as Gson reads it: the item name, each team's
 * value and each team's share.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 技术统计的一行：项目名与两队数值、两队占比（0~1 的小数串）。
 */
public class HotScoreBottomData implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("value1")
    private String value1;
    @SerializedName("value2")
    private String value2;
    /**
     * rate1 and rate2 are strings, so callers must parse them before using them as numbers; a
     * missing key leaves them null.
     */
    @SerializedName("rate1")
    private String rate1;
    @SerializedName("rate2")
    private String rate2;

    public String getType() {
        return type;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getRate1() {
        return rate1;
    }

    public String getRate2() {
        return rate2;
    }
}
