/*
 * Holds a user's wallet figures and withdrawal data as Gson maps them, all as strings. Every
 * getter except getBalance routes its field through DefaultV.defaultValue. getBalance instead
 * hands the raw balance to StringUtils.centsToYuan, so what it returns depends on that helper.
 */
package com.bm.live2.user.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

public class PurseData {

    @SerializedName("id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("balance")
    private String balance;
    @SerializedName("password")
    private String password;
    /**
     * walletBalance is returned without the centsToYuan step that getBalance applies to balance.
     */
    @SerializedName("walletBalance")
    private String walletBalance;
    // 最新提现数据
    @SerializedName("adS")
    private String adS;
    @SerializedName("adWThreshold")
    private String adWThreshold;
    // 最新即将提现数据
    @SerializedName("adToBeS")
    private String adToBeS;

    // 获取用户的余额
    public String getBalance() {
        return StringUtils.centsToYuan(balance);
    }

    public String getId() {
        return DefaultV.defaultValue(id);
    }

    public String getPassword() {
        return DefaultV.defaultValue(password);
    }

    /**
     * Accessor names differ from the fields: getSt/setSt use adS, getToBeSt/setToBeSt use adToBeS,
     * and getWdThreshold/setWdThreshold use adWThreshold.
     */
    public String getSt() {
        return DefaultV.defaultValue(adS);
    }

    public String getToBeSt() {
        return DefaultV.defaultValue(adToBeS);
    }

    public String getUserId() {
        return DefaultV.defaultValue(userId);
    }

    public String getWalletBalance() {
        return DefaultV.defaultValue(walletBalance);
    }

    public String getWdThreshold() {
        return DefaultV.defaultValue(adWThreshold);
    }

    /**
     * Stores the raw value; getBalance returns the helper's result for it, not the value itself.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSt(String adS) {
        this.adS = adS;
    }

    public void setToBeSt(String adToBeS) {
        this.adToBeS = adToBeS;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setWdThreshold(String adWThreshold) {
        this.adWThreshold = adWThreshold;
    }
}
