package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.data.live.UserVipInfo;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 贵族/会员配置：可开通的贵族档位列表、当前用户的贵族信息与余额（已充值、未充值部分）。
 */
public class VipConfig implements Serializable {

    @SerializedName("list")
    private List<VipData> list;
    @SerializedName("nobility")
    private UserVipInfo nobility;
    @SerializedName("balance")
    private String balance;
    @SerializedName("topUpBalance")
    private String topUpBalance;
    @SerializedName("unTopUpBalance")
    private String unTopUpBalance;

    public List<VipData> getList() {
        return list;
    }

    public UserVipInfo getNobility() {
        return nobility;
    }

    public String getBalance() {
        return balance;
    }

    public String getTopUpBalance() {
        return topUpBalance;
    }

    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }
}
