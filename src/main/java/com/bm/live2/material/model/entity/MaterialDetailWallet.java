/*
 * Carries a user's wallet and payment figures as strings: prices, balance, integral, pay type, the
 * two top-up balances and the user id. Most getters pass the string through DefaultV.ofString.
 * Only getBalance converts to a number, and getTopUpBalance and getUnTopUpBalance return the raw
 * field, so those two are null until set.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;

public class MaterialDetailWallet {
    private String actualPrice;
    private String balance;
    private String integral;
    private String payType;
    private String price;
    private String topUpBalance;
    private String unTopUpBalance;
    private String userId;

    public String getActualPrice() {
        return DefaultV.ofString(actualPrice);
    }
    /**
     * Parses the stored string with StringParser.parseDouble and divides by 100, so a stored
     * "1250" reads back as 12.5. setBalance takes the undivided string, so a value written and
     * then read differs in scale by a factor of 100.
     */
    public double getBalance() {
        return StringParser.parseDouble(balance) / 100d;
    }

    public String getIntegral() {
        return DefaultV.ofString(integral);
    }

    public String getPayType() {
        return DefaultV.ofString(payType);
    }

    public String getPrice() {
        return DefaultV.ofString(price);
    }

    public String getTopUpBalance() {
        return topUpBalance;
    }

    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }

    public String getUserId() {
        return DefaultV.ofString(userId);
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTopUpBalance(String topUpBalance) {
        this.topUpBalance = topUpBalance;
    }

    public void setUnTopUpBalance(String unTopUpBalance) {
        this.unTopUpBalance = unTopUpBalance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
