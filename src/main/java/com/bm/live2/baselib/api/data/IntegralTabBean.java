/*
 * Holds one group's id, name, promotion flag and sort id, set together by the constructor. The
 * fields are public and are also exposed through getters and setters, and the class is
 * Serializable.
 */
package com.bm.live2.baselib.api.data;

import java.io.Serializable;

public class IntegralTabBean implements Serializable {

    public String groupId;

    public String groupName;

    public boolean promotionFlag;

    public int sortId;

    public IntegralTabBean(String groupId, String groupName, boolean promotionFlag, int sortId) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.promotionFlag = promotionFlag;
        this.sortId = sortId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getSortId() {
        return sortId;
    }

    /**
     * The getter for promotionFlag uses the is-prefix boolean form; there is no getPromotionFlag.
     */
    public boolean isPromotionFlag() {
        return promotionFlag;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPromotionFlag(boolean promotionFlag) {
        this.promotionFlag = promotionFlag;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }
}
