/*
 * Groups two lists of FilterOdsBean, read from the asiaRate and dxRate keys. The getters return
 * the stored lists themselves, so changes a caller makes to them show up in this bean.
 */
package com.bm.live2.score.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterOdsAllBean {
    @SerializedName(value = "asiaRate")
    private List<FilterOdsBean> asiaRate;
    @SerializedName(value = "dxRate")
    private List<FilterOdsBean> dxRate;

    public List<FilterOdsBean> getAsiaRate() {
        return asiaRate;
    }

    public List<FilterOdsBean> getDxRate() {
        return dxRate;
    }

    public void setAsiaRate(List<FilterOdsBean> asiaRate) {
        this.asiaRate = asiaRate;
    }

    public void setDxRate(List<FilterOdsBean> dxRate) {
        this.dxRate = dxRate;
    }
}
