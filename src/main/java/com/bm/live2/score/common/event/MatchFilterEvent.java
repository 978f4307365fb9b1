package com.bm.live2.score.common.event;

/**
 * Posted on "KEY_MATCH_FILTER" by a filter tab after its selection changes: how many matches are
 * selected and unselected, which list sent it (0 league list, 1 handicap, 2 over/under, 3
 * country), the filter id the activity compares with its current tab's, and the sending
 * fragment's hashCode.
 */
public class MatchFilterEvent {

    private final int selectedCount;
    private final int unselectedCount;
    private final int type;
    private final int filterId;
    private final int senderHash;

    public MatchFilterEvent(int selectedCount, int unselectedCount, int type, int filterId, int senderHash) {
        this.selectedCount = selectedCount;
        this.unselectedCount = unselectedCount;
        this.type = type;
        this.filterId = filterId;
        this.senderHash = senderHash;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getUnselectedCount() {
        return unselectedCount;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getSenderHash() {
        return senderHash;
    }
}
