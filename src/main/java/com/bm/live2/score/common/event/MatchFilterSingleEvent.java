/*
 * Event describing one filter selection: an ID, a refresh type, a filter type code, a size and a
 * selected flag. The fields are set only by the constructors and exposed through getters and
 * toString.
 */
package com.bm.live2.score.common.event;

public class MatchFilterSingleEvent {

    private String id;

    /**
     * Read back through getRefreshType.
     */
    private int isRefreshType;

    //赛事滤处类型
    private int filterId;

    private int size;

    //是否选择
    private boolean isSelected;

    public MatchFilterSingleEvent(String id, int isRefreshType, int filterId, int size, boolean isSelected) {
        this.id = id;
        this.isRefreshType = isRefreshType;
        this.filterId = filterId;
        this.size = size;
        this.isSelected = isSelected;

    }

    /**
     * This constructor leaves filterId at its default of 0, so getFilterId returns 0 for events
     * built this way.
     */
    public MatchFilterSingleEvent(String id, int isRefreshType, int size, boolean isSelected) {
        this.id = id;
        this.isRefreshType = isRefreshType;
        this.size = size;
        this.isSelected = isSelected;

    }

    public int getFilterId() {
        return filterId;
    }

    public String getId() {
        return id;
    }

    public int getRefreshType() {
        return isRefreshType;
    }

    public int getSize() {
        return size;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Prints every field, which suits logging the event.
     */
    @Override
    public String toString() {
        return "MatchFilterSingleEvent{" +
                "id='" + id + '\'' +
                ", isRefreshType=" + isRefreshType +
                ", fitlerId=" + filterId +
                ", size=" + size +
                ", isSelected=" + isSelected +
                '}';
    }
}
