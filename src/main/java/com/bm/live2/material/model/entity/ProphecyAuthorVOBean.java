/*
 * Serializable record of a user's profile figures, such as nickname, fans, red and champion
 * counts, and response rates. Each field has a plain getter and setter and there is no logic.
 * Getters return fields as stored, so any String field may be null. Setters accept any value
 * without checks. Most counts and rates are kept as String, so callers must parse them when they
 * need numbers.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;

public class ProphecyAuthorVOBean implements Serializable {

    /**
     * 连续红单场数
     */
    private int continuousRed;
    /**
     * Kept as a String; no date parsing or format check happens in this class.
     */
    private String createTime;
    /**
     * 粉丝数
     */
    private String fansAmount;
    /**
     * 头像
     */
    private String headImgUrl;
    private String id;
    /**
     * 资料条数
     */
    private String informationCount;
    /**
     * 是否关注
     */
    private boolean isAttention;
    /**
     * An int code of the kind PlatformLevelLabel.getLevel accepts. There, any value that matches
     * no constant's type resolves to DEFAULT.
     */
    private int levelLabel;
    /**
     * 月冠军数
     */
    private String monthChampionCount;
    /**
     * 月响应率
     */
    private String monthResponseRate;
    /**
     * 负场数
     */
    private String negativeNumber;
    private String newCount;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 个人描述
     */
    private String personalDesc;
    /**
     * An int code of the kind PlatformLabel.getPlatform and getPlatformIcon accept. Codes other
     * than 0 to 3 resolve to DEFAULT there.
     */
    private int platformLabel;
    /**
     * 季度响应率
     */
    private String quarterResponseRate;
    /**
     * 红单场数
     */
    private String redNumber;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 周冠军数
     */
    private String weekChampionCount;
    private String weekNum;
    /**
     * 周响应率
     */
    private String weekResponseRate;
    private String weekWin;

    /**
     * continuousRed is one of only two int fields. Unlike the String counts, it reads as 0 rather
     * than null when never set.
     */
    public int getContinuousRed() {
        return continuousRed;
    }

    public void setContinuousRed(int continuousRed) {
        this.continuousRed = continuousRed;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFansAmount() {
        return fansAmount;
    }

    public void setFansAmount(String fansAmount) {
        this.fansAmount = fansAmount;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInformationCount() {
        return informationCount;
    }

    public void setInformationCount(String informationCount) {
        this.informationCount = informationCount;
    }

    public boolean isIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public int getLevelLabel() {
        return levelLabel;
    }

    public void setLevelLabel(int levelLabel) {
        this.levelLabel = levelLabel;
    }

    public String getMonthChampionCount() {
        return monthChampionCount;
    }

    public void setMonthChampionCount(String monthChampionCount) {
        this.monthChampionCount = monthChampionCount;
    }

    public String getMonthResponseRate() {
        return monthResponseRate;
    }

    public void setMonthResponseRate(String monthResponseRate) {
        this.monthResponseRate = monthResponseRate;
    }

    public String getNegativeNumber() {
        return negativeNumber;
    }

    public void setNegativeNumber(String negativeNumber) {
        this.negativeNumber = negativeNumber;
    }

    public String getNewCount() {
        return newCount;
    }

    public void setNewCount(String newCount) {
        this.newCount = newCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPersonalDesc() {
        return personalDesc;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public int getPlatformLabel() {
        return platformLabel;
    }

    public void setPlatformLabel(int platformLabel) {
        this.platformLabel = platformLabel;
    }

    public String getQuarterResponseRate() {
        return quarterResponseRate;
    }

    public void setQuarterResponseRate(String quarterResponseRate) {
        this.quarterResponseRate = quarterResponseRate;
    }

    public String getRedNumber() {
        return redNumber;
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWeekChampionCount() {
        return weekChampionCount;
    }

    public void setWeekChampionCount(String weekChampionCount) {
        this.weekChampionCount = weekChampionCount;
    }

    public String getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(String weekNum) {
        this.weekNum = weekNum;
    }

    public String getWeekResponseRate() {
        return weekResponseRate;
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }

    public String getWeekWin() {
        return weekWin;
    }

    public void setWeekWin(String weekWin) {
        this.weekWin = weekWin;
    }
}
