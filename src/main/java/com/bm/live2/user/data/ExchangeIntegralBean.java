/*
 * Holds the result of an exchange: the integral and wallet amounts as strings, plus an
 * exchangeStatus flag.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

public class ExchangeIntegralBean {

    /**
     * The fields are public, so callers can read or write them directly without the accessors; the
     * amounts stay strings and are never parsed here.
     */
    @SerializedName("integralAmount")
    public String integralAmount;

    @SerializedName("walletAmount")
    public String walletAmount;

    /**
     * A primitive boolean, so a response without exchangeStatus reads as false.
     */
    @SerializedName("exchangeStatus")
    public boolean exchangeStatus;


    public String getIntegralAmount() {
        return integralAmount;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public boolean isExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(boolean exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    @Override
    public String toString() {
        return "ExchangeIntegralBean{" +
                "exchangeStatus=" + exchangeStatus +
                ", integralAmount='" + integralAmount + '\'' +
                ", walletAmount='" + walletAmount + '\'' +
                '}';
    }
}
