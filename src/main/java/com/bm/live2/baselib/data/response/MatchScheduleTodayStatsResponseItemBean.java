/*
 * Holds per-match card and corner counts for host and guest, and derives a display mode for each
 * side: 0 when the side has no cards, 1 when it has only red or only yellow, and 2 when it has
 * both. The show getters recompute that mode from the counts on every call. Two of them also store
 * the result in a field, and toString prints those stored fields.
 */
package com.bm.live2.baselib.data.response;

public class MatchScheduleTodayStatsResponseItemBean {

    public int matchId;
    public int hostYellow;
    public int guestYellow;
    public int hostRed;
    public int guestRed;
    public int hostCorner;
    public int guestCorner;
    public int showHostRy = 0;//0不显示，1单独显示，2红黄显示
    public int showAwayRy = 0;//0不显示，1单独显示，2红黄显示
    /**
     * Nothing here assigns it, so it stays 0 unless set directly; getShowGusetRy computes the
     * guest mode without storing it here.
     */
    public int showGuestRy = 0;//0不显示，1单独显示，2红黄显示

    public MatchScheduleTodayStatsResponseItemBean() {
    }

    /**
     * Leaves the three show fields at 0 until a show getter runs.
     */
    public MatchScheduleTodayStatsResponseItemBean(int matchId, int hostYellow, int guestYellow, int hostRed, int guestRed, int hostCorner, int guestCorner) {
        this.matchId = matchId;
        this.hostYellow = hostYellow;
        this.guestYellow = guestYellow;
        this.hostRed = hostRed;
        this.guestRed = guestRed;
        this.hostCorner = hostCorner;
        this.guestCorner = guestCorner;
    }

    public int getGuestCorner() {
        return guestCorner;
    }

    public void setGuestCorner(int guestCorner) {
        this.guestCorner = guestCorner;
    }

    public int getGuestRed() {
        return guestRed;
    }

    public void setGuestRed(int guestRed) {
        this.guestRed = guestRed;
    }

    public int getGuestYellow() {
        return guestYellow;
    }

    public void setGuestYellow(int guestYellow) {
        this.guestYellow = guestYellow;
    }

    public int getHostCorner() {
        return hostCorner;
    }

    public void setHostCorner(int hostCorner) {
        this.hostCorner = hostCorner;
    }

    public int getHostRed() {
        return hostRed;
    }

    public void setHostRed(int hostRed) {
        this.hostRed = hostRed;
    }

    public int getHostYellow() {
        return hostYellow;
    }

    public void setHostYellow(int hostYellow) {
        this.hostYellow = hostYellow;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Recomputes the mode from the red and yellow counts on each call and stores it, so toString
     * shows the value from the last call. For example, red 1 and yellow 0 give 1, red 1 and yellow
     * 2 give 2, and zero or negative counts give 0.
     */
    public int getShowHostRy() {
        showHostRy = 0;
        if (getHostRed() > 0 && getHostYellow() > 0) {
            showHostRy = 2;
        } else if (getHostRed() > 0 || getHostYellow() > 0) {
            showHostRy = 1;
        }
        return showHostRy;
    }

    /**
     * Applies the same rule as getShowHostRy to guestRed and guestYellow and stores the result in
     * showAwayRy.
     */
    public int getShowAwayRy() {
        showAwayRy = 0;
        if (getGuestRed() > 0 && getGuestYellow() > 0) {
            showAwayRy = 2;
        } else if (getGuestRed() > 0 || getGuestYellow() > 0) {
            showAwayRy = 1;
        }
        return showAwayRy;
    }

    /**
     * Returns the same value as getShowAwayRy but stores nothing, so calling it does not change
     * what toString prints.
     */
    public int getShowGusetRy() {

        if (getGuestRed() > 0 && getGuestYellow() > 0) {
            return 2;
        } else if (getGuestRed() > 0 || getGuestYellow() > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Prints the show fields as last stored rather than recomputing them, so they read 0 before
     * any show getter has been called.
     */
    @Override
    public String toString() {
        return "MatchScheduleTodayStatsResponseItemBean{" +
                "matchId=" + matchId +
                ", hostYellow=" + hostYellow +
                ", guestYellow=" + guestYellow +
                ", hostRed=" + hostRed +
                ", guestRed=" + guestRed +
                ", hostCorner=" + hostCorner +
                ", guestCorner=" + guestCorner +
                ", showHostRy=" + showHostRy +
                ", showAwayRy=" + showAwayRy +
                ", showGuestRy=" + showGuestRy +
                '}';
    }
}
