/*
 * Extends CommonMsgBody with amount, getMax, sendNickName, whichNum and roundFinish; the
 * numeric-looking values are kept as strings and never parsed here. roundFinish defaults to false,
 * and the inherited toString leaves all these fields out.
 */
package com.bm.live2.common.data;

public class RpMsgBody extends CommonMsgBody {

    private String amount;
    private String getMax;
    private String sendNickName;
    private boolean roundFinish;
    private String whichNum;

    public String getAmount() {
        return amount;
    }

    public String getGetMax() {
        return getMax;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public String getWhichNum() {
        return whichNum;
    }

    public boolean isRoundFinish() {
        return roundFinish;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGetMax(String getMax) {
        this.getMax = getMax;
    }

    public void setRoundFinish(boolean roundFinish) {
        this.roundFinish = roundFinish;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public void setWhichNum(String whichNum) {
        this.whichNum = whichNum;
    }
}
