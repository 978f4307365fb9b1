/*
 * Gson reads both amounts as unparsed strings; show is transient, so Gson neither reads nor writes
 * it and it stays false until setShow is called.
 */
package com.bm.live2.baselib.data;

import com.google.gson.annotations.SerializedName;

/**
 * 注册送现金活动：最少可得金额（分）与现金加成；show 为本地是否弹出。
 */
public class RegisterMoneyActivities {

    @SerializedName("leastMoney")
    private String leastMoney;
    @SerializedName("cashAdds")
    private String cashAdds;

    public String getLeastMoney() {
        return leastMoney;
    }

    public String getCashAdds() {
        return cashAdds;
    }
    private transient boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
