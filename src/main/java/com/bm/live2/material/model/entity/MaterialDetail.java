/*
 * Holds the full detail of one seed-expert post: its fields as text, several flags, the author
 * profile as MaterialDetailAuthor, a MaterialDetailWallet, and the matches as MaterialDetailMatch,
 * each carrying its own odds objects. Every text getter passes its field through
 * DefaultV.ofString. The author, wallet and match-list getters return their field as stored, so
 * callers must check those for null.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

import java.util.List;

/**
 * 种子专家详情信息bean
 */

public class MaterialDetail {

    /**
     * Unlike MaterialData, id, userId and views are strings here, so code shared with the list
     * entity must convert them; e.g. views "120" needs Integer.parseInt before it is added to
     * anything.
     */
    private String id;
    private String userId;
    private String matchId;
    private String title;
    private String createdTime;
    private String payType;
    private String createdDate;
    private String prophecyResult;
    private String reason;
    private String price;
    private String playType;
    private String labels;
    private String views;
    /**
     * payed and isPurchase are separate flags with separate setters, and nothing here derives one
     * from the other.
     */
    private boolean payed;
    private String likeCount;
    private String soldCount;
    /**
     * Exposed through isAttention and setAttention, while the list entity uses isFollow for the
     * same kind of flag.
     */
    private boolean isAttention;
    private boolean isPurchase;
    private boolean isLike;
    private MaterialDetailWallet resultProphecyWalletVO;
    private MaterialDetailAuthor authorVo;
    private List<MaterialDetailMatch> matchList;

    public MaterialDetailAuthor getAuthorVo() {
        // There is no default here, unlike MaterialData.getAuthorVo, so a detail without an author
        // returns null.
        return authorVo;
    }

    public String getCreatedDate() {
        return DefaultV.ofString(createdDate);
    }

    public String getCreatedTime() {
        return DefaultV.ofString(createdTime);
    }

    public String getId() {
        return DefaultV.ofString(id);
    }

    public String getLabels() {
        return DefaultV.ofString(labels);
    }

    public String getLikeCount() {
        return DefaultV.ofString(likeCount);
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
    }

    public List<MaterialDetailMatch> getMatchList() {
        // Returns the stored list itself, possibly null, so changes made through it reach this
        // object.
        return matchList;
    }

    public String getPayType() {
        return DefaultV.ofString(payType);
    }

    public String getPlayType() {
        return DefaultV.ofString(playType);
    }

    public String getPrice() {
        return DefaultV.ofString(price);
    }

    public String getProphecyResult() {
        return DefaultV.ofString(prophecyResult);
    }

    public String getReason() {
        return DefaultV.ofString(reason);
    }

    public MaterialDetailWallet getResultProphecyWalletVO() {
        // Returned as stored, and null when never set.
        return resultProphecyWalletVO;
    }

    public String getSoldCount() {
        return DefaultV.ofString(soldCount);
    }

    public String getTitle() {
        return DefaultV.ofString(title);
    }

    public String getUserId() {
        return DefaultV.ofString(userId);
    }

    public String getViews() {
        return DefaultV.ofString(views);
    }


    public boolean isAttention() {
        return isAttention;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isPayed() {
        // Reads payed, not isPurchase, which isPurchase() returns.
        return payed;
    }

    public boolean isPurchase() {
        return isPurchase;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setAuthorVo(MaterialDetailAuthor authorVo) {
        this.authorVo = authorVo;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchList(List<MaterialDetailMatch> matchList) {
        // The list is stored as given without a copy, so later changes to the caller's list show
        // up here.
        this.matchList = matchList;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayed(boolean payed) {
        this.payed = payed;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    public void setPurchase(boolean purchase) {
        isPurchase = purchase;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResultProphecyWalletVO(MaterialDetailWallet resultProphecyWalletVO) {
        this.resultProphecyWalletVO = resultProphecyWalletVO;
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
