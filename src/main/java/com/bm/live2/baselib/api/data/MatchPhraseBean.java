/*
 * Holds one row of a match phrase list for a multi-type list adapter. getItemType tells the
 * adapter which layout the row needs, and the other fields carry the event data shown in that row.
 * Every member is a plain stored value. The class computes and checks nothing, so callers must set
 * the item type and fill the fields before the row is bound.
 */
package com.bm.live2.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * description :话术
 */
public class MatchPhraseBean implements MultiItemEntity {
    /**
     * These are the item type codes used with setItemType. The class never checks that a stored
     * value is one of them, so any int passes through getItemType unchanged.
     */
    public static final int CONTENT = 0;
    public static final int SECTION = 1;
    public static final int CONTENT_START = 11;
    public static final int CONTENT_END = 12;
    public static final int CONTENT_LOADING = 13;

    /**
     * Package-private, unlike most fields, so code in the same package can read or write it
     * without the accessors. selectItems stays null until it is set.
     */
    int selectIndex;
    List<Integer> selectItems;
    /**
     * Typed as Object, so nothing limits what is stored here, and callers must cast the value back
     * when they read it.
     */
    private Object section;
    /**
     * Defaults to CONTENT, so a row whose type is never set is reported to the adapter as a
     * content row.
     */
    private int itemType = CONTENT;
    private int id;
    private String eventId;
    private String time;
    private int occurTime;
    private String cnText;
    private String hostScore;
    private String guestScore;
    private boolean isLive;
    private String teamName;
    private int team;
    private String typeId;
    private int period;
    /**
     * Also package-private. goalType is a String here, while MatchPhraseEventBean holds goalType
     * as an int.
     */
    String goalType;
    int overTime;

    public String getCnText() {
        return cnText;
    }

    public String getEventId() {
        return eventId;
    }

    public String getGoalType() {
        return goalType;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getHostScore() {
        return hostScore;
    }

    public int getId() {
        return id;
    }

    /**
     * Required by MultiItemEntity. The adapter calls it for each row to choose that position's
     * view, and it returns whatever setItemType last stored.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getOccurTime() {
        return occurTime;
    }

    public int getOverTime() {
        return overTime;
    }

    public int getPeriod() {
        return period;
    }

    public Object getSection() {
        return section;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public List<Integer> getSelectItems() {
        return selectItems;
    }

    public int getTeam() {
        return team;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTime() {
        return time;
    }

    public String getTypeId() {
        return typeId;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setOccurTime(int occurTime) {
        this.occurTime = occurTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setSection(Object section) {
        this.section = section;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setSelectItems(List<Integer> selectItems) {
        this.selectItems = selectItems;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
