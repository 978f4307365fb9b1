/*
 * One row of a two-sided lineup list. The item type marks the row as a header, divider or content
 * row. Content rows carry a host player and a guest player side by side, each with a position,
 * name, number and picture URL.
 */
package com.bm.live2.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MatchBattleArrayItem implements MultiItemEntity {
    /**
     * Row type codes returned by getItemType. A MultiItemEntity adapter keys its layouts by these
     * values, so each must stay distinct.
     */
    public static final int HEADER = 1;
    public static final int DIVIDER = 2;

    public static final int CONTENT = 3;
    /**
     * The passed type always replaces the HEADER default, because field initializers run before
     * the constructor body. There is no setter, so the type is fixed once the row is built.
     */
    public MatchBattleArrayItem(int itemType) {
        this.itemType = itemType;

    }

    private int itemType=HEADER;

    /**
     * These stay null on header and divider rows unless set; nothing ties them to the row type.
     */
    private String hostPositionOften;
    private String hostName;
    private String hostNum;
    private String hostPicUrl;
    private String guestPositionOften;
    private String guestName;
    private String guestNum;
    private String guestPicUrl;


    public String getGuestName() {
        return guestName;
    }

    public String getGuestNum() {
        return guestNum;
    }

    public String getGuestPicUrl() {
        return guestPicUrl;
    }

    public String getGuestPositionOften() {
        return guestPositionOften;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostNum() {
        return hostNum;
    }

    public String getHostPicUrl() {
        return hostPicUrl;
    }

    public String getHostPositionOften() {
        return hostPositionOften;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public void setGuestNum(String guestNum) {
        this.guestNum = guestNum;
    }

    public void setGuestPicUrl(String guestPicUrl) {
        this.guestPicUrl = guestPicUrl;
    }

    public void setGuestPositionOften(String guestPositionOften) {
        this.guestPositionOften = guestPositionOften;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostNum(String hostNum) {
        this.hostNum = hostNum;
    }

    public void setHostPicUrl(String hostPicUrl) {
        this.hostPicUrl = hostPicUrl;
    }

    public void setHostPositionOften(String hostPositionOften) {
        this.hostPositionOften = hostPositionOften;
    }
}
