/*
 * Gson-mapped body of a mission list response. It holds a money string and two pairs of lists: raw
 * MissionItemBean lists and adapter-ready MissionAdapterUseDataBean lists. The activity reads only
 * cashList, consumeList and money, and only the adapter-ready lists have setters.
 */
package com.bm.live2.mission;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionListBean {

    @SerializedName("cash")
    private List<MissionItemBean> cash;
    @SerializedName("consume")
    private List<MissionItemBean> consume;
    @SerializedName("cashList")
    private List<MissionAdapterUseDataBean> cashList;
    @SerializedName("consumeList")
    private List<MissionAdapterUseDataBean> consumeList;

    /**
     * Amount in hundredths; the activity divides it by 100 before showing it.
     */
    @SerializedName("money")
    private String money;

    public List<MissionItemBean> getCash() {
        return cash;
    }

    public List<MissionAdapterUseDataBean> getCashList() {
        return cashList;
    }

    public List<MissionItemBean> getConsume() {
        return consume;
    }

    public List<MissionAdapterUseDataBean> getConsumeList() {
        return consumeList;
    }

    public String getMoney() {
        return money;
    }

    public void setCashList(List<MissionAdapterUseDataBean> cashList) {
        this.cashList = cashList;
    }

    public void setConsumeList(List<MissionAdapterUseDataBean> consumeList) {
        this.consumeList = consumeList;
    }
}
