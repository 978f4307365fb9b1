/*
 * Holds one group of a cup table: a numeric id, a name, a list of promotion descriptions and a
 * list of ranking rows. The fields are package-private, so code in the same package can also read
 * them directly.
 */
package com.bm.live2.baselib.api.entity;

import java.util.List;

public class LeagueCup {
    int groupId;//组id
    String groupName;//组名
    List<LeagueCupPromotions> promotions;//晋级描述
    /**
     * Both lists are stored and returned by reference and are null when unset.
     */
    List<LeagueCupStat> stat;//排行

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<LeagueCupPromotions> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<LeagueCupPromotions> promotions) {
        this.promotions = promotions;
    }

    public List<LeagueCupStat> getStat() {
        return stat;
    }

    public void setStat(List<LeagueCupStat> stat) {
        this.stat = stat;
    }
}
