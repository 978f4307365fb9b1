/*
 * Model of one profile entry whose values, counts and rates included, are all kept as strings, and
 * whose String getters never return null; isAttention is the only boolean.
 */
package com.bm.live2.material.model.entity;

public class HotPro {

    /**
     * Primitive boolean, so it reads false until setAttention is called; it is the only field the
     * null guard does not cover.
     */
    private boolean isAttention;
    private String userId;
    private String id;
    private String nickname;
    private String headImgUrl;
    /**
     * Counts such as these are strings, so any arithmetic needs parsing by the caller, and a
     * missing value reads as "", on which Integer.parseInt throws NumberFormatException.
     */
    private String redNumber;
    private String negativeNumber;
    private String continuousRed;
    /**
     * The three response-rate fields hold whatever text was set, with no formatting or numeric
     * check applied in this class.
     */
    private String weekResponseRate;
    private String monthResponseRate;
    private String quarterResponseRate;
    private String personalDesc;
    private String informationCount;
    private String fansAmount;
    private String createTime;

    /**
     * Every String getter returns defaultValue of its field, so a null continuousRed yields ""
     * while a stored "5" is returned as "5".
     */
    public String getContinuousRed() {
        return defaultValue(continuousRed);
    }

    public String getCreateTime() {
        return defaultValue(createTime);
    }

    public String getFansAmount() {
        return defaultValue(fansAmount);
    }

    public String getHeadImgUrl() {
        return defaultValue(headImgUrl);
    }

    public String getId() {
        return defaultValue(id);
    }

    public String getInformationCount() {
        return defaultValue(informationCount);
    }

    public String getMonthResponseRate() {
        return defaultValue(monthResponseRate);
    }

    public String getNegativeNumber() {
        return defaultValue(negativeNumber);
    }

    public String getNickname() {
        return defaultValue(nickname);
    }

    public String getPersonalDesc() {
        return defaultValue(personalDesc);
    }

    public String getQuarterResponseRate() {
        return defaultValue(quarterResponseRate);
    }

    public String getRedNumber() {
        return defaultValue(redNumber);
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public String getWeekResponseRate() {
        return defaultValue(weekResponseRate);
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    /**
     * Setters assign without checks, so null can be stored; the substitution to "" happens only on
     * read.
     */
    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFansAmount(String fansAmount) {
        this.fansAmount = fansAmount;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInformationCount(String informationCount) {
        this.informationCount = informationCount;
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

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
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

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }

    /**
     * Private null guard used by every String getter: null becomes "", anything else passes
     * through unchanged.
     */
    private String defaultValue(String str){
        return str == null ? "" : str;
    }
}
