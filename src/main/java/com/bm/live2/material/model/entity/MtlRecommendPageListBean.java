/*
 * Serializable bean for one entry of the recommendation page: the author's profile and record, the
 * prophecy's price, title and result, and a nested match object. Unlike MtlBuyInfoBean and
 * MaterialTrend, every getter here returns the field as stored. String and object getters can
 * therefore return null, and numeric ones 0. Serialising an instance also serialises matchVO,
 * whose class is Serializable too.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;

public class MtlRecommendPageListBean implements Serializable{

    private int continuousRed;
    /**
     * The date is text, and this bean neither parses it nor checks its format.
     */
    private String createdDate;
    private String headImgUrl;
    private String id;
    /**
     * Each boolean has two accessor pairs, isIsAttention/setIsAttention and
     * isAttention/setAttention, and likewise for isPurchase. Both pairs read and write the same
     * field, so either may be used and they never disagree.
     */
    private boolean isAttention;
    private boolean isPurchase;
    private String labels;
    /**
     * Labels are ints here but strings in MaterialPublishRule, so values passed between the two
     * need converting.
     */
    private int levelLabel;
    private String matchId;
    /**
     * Null until set, so callers must check it before reading match details.
     */
    private MtlRecommendPageMatchVOBean matchVO;
    private int monthChampionCount;
    private String nickname;
    private int platformLabel;
    /**
     * playType is a string, the same type as the MtlBallType.PlayType codes.
     */
    private String playType;
    /**
     * Price is text, so any numeric use requires the caller to parse it.
     */
    private String price;
    /**
     * Stored raw: a missing result stays null here, whereas MtlBuyInfoBean reports it as "0".
     */
    private String prophecyResult;
    private String reason;
    /**
     * soldCount and views are ints, so they cannot hold counts above Integer.MAX_VALUE.
     */
    private int soldCount;
    private String sportId;
    private String title;
    private String userId;
    private int views;
    private int weekChampionCount;
    /**
     * weekNum, weekWin and weekChampionCount are plain ints with no range check, so negative
     * values are stored as given.
     */
    private int weekNum;
    /**
     * Kept as a string, while the other weekly figures, weekNum and weekWin, are ints.
     */
    private String weekResponseRate;
    private int weekWin;

    public int getContinuousRed() {
        return continuousRed;
    }

    public void setContinuousRed(int continuousRed) {
        this.continuousRed = continuousRed;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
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

    public boolean isIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public boolean isIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(boolean isPurchase) {
        this.isPurchase = isPurchase;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public int getLevelLabel() {
        return levelLabel;
    }

    public void setLevelLabel(int levelLabel) {
        this.levelLabel = levelLabel;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public MtlRecommendPageMatchVOBean getMatchVO() {
        return matchVO;
    }

    public void setMatchVO(MtlRecommendPageMatchVOBean matchVO) {
        this.matchVO = matchVO;
    }

    public int getMonthChampionCount() {
        return monthChampionCount;
    }

    public void setMonthChampionCount(int monthChampionCount) {
        this.monthChampionCount = monthChampionCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPlatformLabel() {
        return platformLabel;
    }

    public void setPlatformLabel(int platformLabel) {
        this.platformLabel = platformLabel;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getWeekChampionCount() {
        return weekChampionCount;
    }

    public void setWeekChampionCount(int weekChampionCount) {
        this.weekChampionCount = weekChampionCount;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }

    public String getWeekResponseRate() {
        return weekResponseRate;
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }

    public int getWeekWin() {
        return weekWin;
    }

    public void setWeekWin(int weekWin) {
        this.weekWin = weekWin;
    }

    /**
     * Second accessor over isAttention; it returns exactly what isIsAttention returns.
     */
    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    /**
     * Reads the same field as isIsPurchase.
     */
    public boolean isPurchase() {
        return isPurchase;
    }

    public void setPurchase(boolean purchase) {
        isPurchase = purchase;
    }
}
