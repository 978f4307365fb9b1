package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.data.live.UserVipInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The noble (VIP) page's configuration: the ranks on offer, the user's current nobility, and the
 * balances (as text) it can be paid from.
 */
public class VipConfig implements Serializable {
    private List<VipData> list;
    private UserVipInfo nobility;
    private String balance;
    private String topUpBalance;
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
