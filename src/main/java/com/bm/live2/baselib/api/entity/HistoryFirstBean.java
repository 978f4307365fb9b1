/*
 * Summarises a set of past matches: win, draw and lost counts, a size, a league name and the list
 * of HistoryMatchBean rows. Its fields have no defaults or checks.
 */
package com.bm.live2.baselib.api.entity;

import java.io.Serializable;
import java.util.List;

public class HistoryFirstBean implements Serializable {
    private int draw;

    /**
     * size is stored on its own and not derived from historyList, so the two can disagree.
     */
    private int size;
    private int win;

    private int lost;

    private String leagueName;

    /**
     * Stored and returned by reference; null if never set.
     */
    private List<HistoryMatchBean> historyList;

    public int getDraw() {
        return draw;
    }

    public List<HistoryMatchBean> getHistoryList() {
        return historyList;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getLost() {
        return lost;
    }

    public int getSize() {
        return size;
    }

    public int getWin() {
        return win;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public void setHistoryList(List<HistoryMatchBean> historyList) {
        this.historyList = historyList;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setWin(int win) {
        this.win = win;
    }
}
