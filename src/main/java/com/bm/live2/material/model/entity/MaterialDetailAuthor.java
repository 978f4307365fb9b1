/*
 * Holds the expert profile shown on a post's detail page, attached to MaterialDetail through
 * setAuthorVo. Its fields repeat those of MaterialData.AuthorVo and add red and negative numbers,
 * month and quarter response rates, and week and month champion counts. Setters store values as
 * given, with no parsing or checks. MaterialDetail.getAuthorVo hands this object back without a
 * default, so a detail with no author yields null rather than an empty profile.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

/**
 * 种子专家bean
 */
public class MaterialDetailAuthor {

    /**
     * Expert profile for the detail page. Every field is text, counts and rates included, so parse
     * them before comparing or adding. Each getter passes its field through DefaultV.ofString.
     */
    private String userId;
    private String nickname;
    private String headUrl;
    private String platformLabel;
    private String levelLabel;
    private String weekWinCount;
    /**
     * redNumber and negativeNumber are text; parse them, e.g. "7" into 7, before adding them or
     * working out a ratio.
     */
    private String redNumber;
    private String negativeNumber;
    /**
     * Rates are text, and this class fixes no format, so check what a value looks like before
     * parsing it as a number.
     */
    private String monthResponseRate;
    private String quarterResponseRate;
    /**
     * Champion counts are text like the other counts, and nothing here keeps the weekly count in
     * line with the monthly one.
     */
    private String weekChampionCount;
    private String monthChampionCount;
    /**
     * continuousRed is kept as text, as it is in MaterialData.AuthorVo.
     */
    private String continuousRed;
    private String informationCount;
    private String weekNum;
    private String weekResponseRate;
    private String weekWin;

    public String getContinuousRed() {
        return DefaultV.ofString(continuousRed);
    }

    public String getHeadUrl() {
        return DefaultV.ofString(headUrl);
    }

    public String getInformationCount() {
        return DefaultV.ofString(informationCount);
    }

    public String getLevelLabel() {
        return DefaultV.ofString(levelLabel);
    }

    public String getMonthChampionCount() {
        return DefaultV.ofString(monthChampionCount);
    }

    public String getMonthResponseRate() {
        return DefaultV.ofString(monthResponseRate);
    }

    public String getNegativeNumber() {
        return DefaultV.ofString(negativeNumber);
    }

    public String getNickname() {
        return DefaultV.ofString(nickname);
    }

    public String getPlatformLabel() {
        return DefaultV.ofString(platformLabel);
    }

    public String getQuarterResponseRate() {
        return DefaultV.ofString(quarterResponseRate);
    }

    public String getRedNumber() {
        return DefaultV.ofString(redNumber);
    }

    public String getUserId() {
        // Unlike MaterialData.AuthorVo.getUserId, which returns its field raw, this getter passes
        // the id through DefaultV.ofString.
        return DefaultV.ofString(userId);
    }

    public String getWeekChampionCount() {
        return DefaultV.ofString(weekChampionCount);
    }

    public String getWeekNum() {
        return DefaultV.ofString(weekNum);
    }

    public String getWeekResponseRate() {
        return DefaultV.ofString(weekResponseRate);
    }

    public String getWeekWin() {
        return DefaultV.ofString(weekWin);
    }

    public String getWeekWinCount() {
        return DefaultV.ofString(weekWinCount);
    }

    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setInformationCount(String informationCount) {
        this.informationCount = informationCount;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setMonthChampionCount(String monthChampionCount) {
        this.monthChampionCount = monthChampionCount;
    }

    public void setMonthResponseRate(String monthResponseRate) {
        this.monthResponseRate = monthResponseRate;
    }

    public void setNegativeNumber(String negativeNumber) {
        this.negativeNumber = negativeNumber;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlatformLabel(String platformLabel) {
        this.platformLabel = platformLabel;
    }

    public void setQuarterResponseRate(String quarterResponseRate) {
        this.quarterResponseRate = quarterResponseRate;
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeekChampionCount(String weekChampionCount) {
        this.weekChampionCount = weekChampionCount;
    }

    public void setWeekNum(String weekNum) {
        this.weekNum = weekNum;
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }

    public void setWeekWin(String weekWin) {
        this.weekWin = weekWin;
    }

    public void setWeekWinCount(String weekWinCount) {
        this.weekWinCount = weekWinCount;
    }
}
