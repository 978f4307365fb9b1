/*
 * Represents one row of a multi-type lineup list whose kind is fixed at construction and reported
 * through getItemType. A row holds a single lineup item, a single lineup event, or two
 * String-keyed maps of items and events, and the setters fill whichever the row uses. Nothing here
 * checks that the stored data matches the item type. toString prints the type, the flags and the
 * single items but leaves out both maps.
 */
package com.bm.live2.baselib.api.data;

import android.util.ArrayMap;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FootballSubstituteLineup2 implements MultiItemEntity {
    /**
     * Header kinds come in pairs with their data rows (0 and 1, 2 and 3, 4 and 5, 6 and 7),
     * followed by 8; HEADER_TITLE sits apart at -1, outside that sequence.
     */
    public static final int HEADER_MAIN = 0;
    public static final int HEADER_MAIN_DATA = 1;
    public static final int HEADER_BACKUP = 2;
    public static final int HEADER_BACKUP_DATA = 3;
    public static final int HEADER_STOP = 4;
    public static final int HEADER_STOP_DATA = 5;
    public static final int HEADER_EVENT = 6;
    public static final int HEADER_EVENT_DATA = 7;
    public static final int HEADER_COACH = 8;
    public static final int HEADER_TITLE = -1;

    private int itemType;

    public FootballSubstituteLineup2(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The getters return these maps themselves, so entries a caller puts into a returned map land
     * in this row.
     */
    private ArrayMap<String, MatchLineupItemBean> hostGuestDataItemMap;
    private ArrayMap<String, MatchLineupEventItem> hostGuestEventItemMap;
    private MatchLineupItemBean dataItem;
    private MatchLineupEventItem matchLineupEventItem;
    private boolean isHurt = false;
    private boolean isMain = false;

    public MatchLineupItemBean getDataItem() {
        return dataItem;
    }

    public ArrayMap<String, MatchLineupItemBean> getHostGuestDataItemMap() {
        return hostGuestDataItemMap;
    }

    public ArrayMap<String, MatchLineupEventItem> getHostGuestEventItemMap() {
        return hostGuestEventItemMap;
    }

    public boolean getIsHurt() {
        return isHurt;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MatchLineupEventItem getMatchLineupEventItem() {
        return matchLineupEventItem;
    }

    public void setDataItem(MatchLineupItemBean dataItem) {
        this.dataItem = dataItem;
    }

    public void setHostGuestDataItemMap(ArrayMap<String, MatchLineupItemBean> hostGuestDataItemMap) {
        this.hostGuestDataItemMap = hostGuestDataItemMap;
    }

    public void setHostGuestEventItemMap(ArrayMap<String, MatchLineupEventItem> hostGuestEventItemMap) {
        this.hostGuestEventItemMap = hostGuestEventItemMap;
    }

    public void setIsHurt(boolean hurt) {
        isHurt = hurt;
    }

    public void setMatchLineupEventItem(MatchLineupEventItem matchLineupEventItem) {
        this.matchLineupEventItem = matchLineupEventItem;
    }

    @Override
    public String toString() {
        return "FootballSubstituteLineup2{" +
                "itemType=" + itemType +
                ", isHurt=" + isHurt +
                ", isMain=" + isMain +
                ", dataItem=" + dataItem +
                ", matchLineupEventItem=" + matchLineupEventItem +
                '}';
    }
}
