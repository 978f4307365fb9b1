/*
 * Plain holder of the exchange limits, with one getter and setter per field and no checks or
 * derived values. Counts and flows are ints; wallet amounts are floats.
 */
package com.bm.live2.user.ui.member.bean;

/**
 * The exchange right of the user: rate, the ticket flow needed and reached, times and amounts allowed and left.
 */
public class MemberQiupiaoChangeQiuzuanQuanyiBean {
    /**
     * An int, so any rate must arrive as a whole number.
     */
    private int exchangeRate;
    private int limitFlow;
    /**
     * effectFlow and limitFlow are stored side by side; no comparison between them is made here.
     */
    private int effectFlow;
    private int allowedTimes;
    /**
     * Independent of allowedTimes; nothing keeps remainTimes within it.
     */
    private int remainTimes;
    /**
     * Floats cannot hold every decimal exactly, so amounts like 0.1 are stored approximately.
     */
    private float allowedWalletAmount;
    private float remainWalletAmount;

    public int getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public int getLimitFlow() {
        return limitFlow;
    }

    public void setLimitFlow(int limitFlow) {
        this.limitFlow = limitFlow;
    }

    public int getEffectFlow() {
        return effectFlow;
    }

    public void setEffectFlow(int effectFlow) {
        this.effectFlow = effectFlow;
    }

    public int getAllowedTimes() {
        return allowedTimes;
    }

    public void setAllowedTimes(int allowedTimes) {
        this.allowedTimes = allowedTimes;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public float getAllowedWalletAmount() {
        return allowedWalletAmount;
    }

    public void setAllowedWalletAmount(float allowedWalletAmount) {
        this.allowedWalletAmount = allowedWalletAmount;
    }

    public float getRemainWalletAmount() {
        return remainWalletAmount;
    }

    public void setRemainWalletAmount(float remainWalletAmount) {
        this.remainWalletAmount = remainWalletAmount;
    }

}
