/*
 * Carries the shared part of a publish request (author, level label, pay type, price, reason,
 * title and user id) together with a list of MaterialPublishReqMatch entries, one per match. Its
 * string fields are the ones in MaterialPublishReq that do not describe a match, so one body can
 * cover several matches. Every string getter passes its field through DefaultV.ofString.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

import java.util.List;

public class MaterialPublishReqBody {
    private String authorName;
    private String levelLabel;

    /**
     * Returned as stored, unlike the string fields, so it is null until setMatchList runs. The
     * setter keeps the caller's list without copying, so later changes to that list show here.
     */
    private List<MaterialPublishReqMatch> matchList;

    private String payType;
    private String price;
    private String reason;
    private String title;
    private String userId;

    public String getAuthorName() {
        return DefaultV.ofString(authorName);
    }

    public String getLevelLabel() {
        return DefaultV.ofString(levelLabel);
    }

    public List<MaterialPublishReqMatch> getMatchList() {
        return matchList;
    }

    public String getPayType() {
        return DefaultV.ofString(payType);
    }

    public String getPrice() {
        return DefaultV.ofString(price);
    }

    public String getReason() {
        return DefaultV.ofString(reason);
    }

    public String getTitle() {
        return DefaultV.ofString(title);
    }

    public String getUserId() {
        return DefaultV.ofString(userId);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setMatchList(List<MaterialPublishReqMatch> matchList) {
        this.matchList = matchList;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
