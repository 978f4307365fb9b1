/*
 * Holds exchange limits as strings and converts most of them to int only when read. Each numeric
 * getter runs StringParser.parseInt on the stored string on every call, so the result depends on
 * how that parser handles null or malformed text. exchangeRate stays a string and is the only
 * field with a setter.
 */
package com.bm.live2.score.data;

import com.bm.live2.baselib.utils.StringParser;

public class ExchangeLimit {
    private String exchangeRate;
    private String allowedWalletAmount;
    private String remainWalletAmount;
    private String allowedTimes;
    private String remainTimes;
    private String limitFlow;
    private String effectFlow;


    /**
     * The getter names drop the Wallet part: getAllowedAmount reads allowedWalletAmount and
     * getRemainAmount reads remainWalletAmount.
     */
    public int getAllowedAmount() {
        return StringParser.parseInt(allowedWalletAmount);
    }

    public int getAllowedTimes() {
        return StringParser.parseInt(allowedTimes);
    }

    public int getEffectFlow() {
        return StringParser.parseInt(effectFlow);
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public int getLimitFlow() {
        return StringParser.parseInt(limitFlow);
    }

    public int getRemainAmount() {
        return StringParser.parseInt(remainWalletAmount);
    }

    public int getRemainTimes() {
        return StringParser.parseInt(remainTimes);
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

}
