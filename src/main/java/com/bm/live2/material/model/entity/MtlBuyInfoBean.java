/*
 * Serializable bean for purchase information about one prophecy and its author. Most string
 * getters go through checkNull, so a null or empty field reads as a dash. getProphecyResult
 * instead falls back to "0", and isFinishMatch builds on that fallback. Int and boolean fields
 * default to 0 and false when unset, and setters store values unchanged.
 */
package com.bm.live2.material.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MtlBuyInfoBean implements Serializable{

    /**
     * Count fields such as continueRed and level are ints that read 0 when never set, unlike the
     * string fields, which have fallbacks.
     */
    private int continueRed ;
    private String hasMoney ;
    private String headImgUrl ;
    private int level ;
    private String matchHostTeamName ;
    private String matchLegName ;
    private String matchTime ;
    private String matchTimeRound ;
    private String matchguestTeamName ;
    private int platform ;
    private String price ;
    private String prophecyResult ;
    private String sevenNum ;
    private String sevenPercent ;
    private String sevenWin ;
    private String userName ;
    /**
     * The boolean field is named isSevenDayReturn, and its accessors are isSevenDayReturn and
     * setSevenDayReturn, without a doubled prefix.
     */
    private boolean isSevenDayReturn ;

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both become "-". A
     * string of spaces is not empty and is returned as it is.
     */
    private String checkNull(String value){
        return TextUtils.isEmpty(value) ? "-" : value ;
    }

    public boolean isSevenDayReturn() {
        return isSevenDayReturn;
    }

    public void setSevenDayReturn(boolean sevenDayReturn) {
        isSevenDayReturn = sevenDayReturn;
    }

    public int getContinueRed() {
        return continueRed;
    }

    public void setContinueRed(int continueRed) {
        this.continueRed = continueRed;
    }

    public String getHasMoney() {
        return checkNull(hasMoney) ;
    }

    public void setHasMoney(String hasMoney) {
        this.hasMoney = hasMoney;
    }

    public String getHeadImgUrl() {
        return checkNull(headImgUrl);
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMatchHostTeamName() {
        return checkNull(matchHostTeamName);
    }

    public void setMatchHostTeamName(String matchHostTeamName) {
        this.matchHostTeamName = matchHostTeamName;
    }

    public String getMatchLegName() {
        return checkNull(matchLegName);
    }

    public void setMatchLegName(String matchLegName) {
        this.matchLegName = matchLegName;
    }

    public String getMatchTime() {
        return checkNull(matchTime);
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getMatchTimeRound() {
        return checkNull(matchTimeRound);
    }

    public void setMatchTimeRound(String matchTimeRound) {
        this.matchTimeRound = matchTimeRound;
    }

    public String getMatchguestTeamName() {
        return checkNull(matchguestTeamName);
    }

    public void setMatchguestTeamName(String matchguestTeamName) {
        this.matchguestTeamName = matchguestTeamName;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getPrice() {
        return checkNull(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * A null or empty result reads as "0" rather than the dash used by checkNull. isFinishMatch
     * then treats it the same as a stored "0".
     */
    public String getProphecyResult() {
        return TextUtils.isEmpty(prophecyResult) ? "0" : prophecyResult ;
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    /**
     * Same test as checkNull, written inline; getSevenWin does the same.
     */
    public String getSevenNum() {
        return TextUtils.isEmpty(sevenNum) ? "-" : sevenNum ;
    }

    public void setSevenNum(String sevenNum) {
        this.sevenNum = sevenNum;
    }

    public String getSevenPercent() {
        return checkNull(sevenPercent);
    }

    public void setSevenPercent(String sevenPercent) {
        this.sevenPercent = sevenPercent;
    }

    public String getSevenWin() {
        return TextUtils.isEmpty(sevenWin) ? "-" : sevenWin ;
    }

    public void setSevenWin(String sevenWin) {
        this.sevenWin = sevenWin;
    }

    public String getUserName() {
        return checkNull(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * True only when getProphecyResult is not "0". For example, null, "" and "0" all give false,
     * while "1" or any other non-empty text, even " ", gives true.
     */
    public boolean isFinishMatch(){
        return ! "0".equals(getProphecyResult());
    }
}
