/*
 * Represents one row of a multi-type list. getItemType reports the kind fixed at construction, and
 * a row carries a host item and a guest item side by side plus a hurt flag that defaults to false.
 */
package com.bm.live2.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FootballSubstituteLineup implements MultiItemEntity {
    /**
     * Three header kinds (1 to 3) and one content kind (4), used as itemType values.
     */
    public static final int Header_Stop = 1;
    public static final int Header_Hurt = 2;
    public static final int Header_Doubt = 3;
    public static final int CONTENT = 4;

    private int itemType;

    public FootballSubstituteLineup(int itemType) {
        this.itemType = itemType;
    }

    private MatchLineupItemBean hostItem;
    private MatchLineupItemBean guestItem;
    private boolean isHurt = false;

    public MatchLineupItemBean getGuestItem() {
        return guestItem;
    }

    public MatchLineupItemBean getHostItem() {
        return hostItem;
    }

    public boolean getIsHurt() {
        return isHurt;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setGuestItem(MatchLineupItemBean guestItem) {
        this.guestItem = guestItem;
    }

    public void setHostItem(MatchLineupItemBean hostItem) {
        this.hostItem = hostItem;
    }

    public void setIsHurt(boolean hurt) {
        isHurt = hurt;
    }

}
