/*
 * Holds one amount choice and its selected flag; WalletTabList.replayMoneyList creates these
 * unselected and then selects the first.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

/**
 * 金币充值的金额Bean
 */
public class WalletMoneyList {

    @SerializedName("money")
    private String money;

    @SerializedName("isSelect")
    private boolean isSelect;

    public WalletMoneyList(String money, boolean isSelect) {
        this.money = money;
        this.isSelect = isSelect;
    }

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Writes money despite its name; getMoney returns the new value.
     */
    public void setTitle(String money) {
        this.money = money;
    }
}
