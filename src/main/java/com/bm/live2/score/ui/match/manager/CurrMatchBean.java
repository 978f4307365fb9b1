/*
 * Plain holder for the selected sport type, its status, the match date and the selected sport tab
 * index, with a toString for logging.
 */
package com.bm.live2.score.ui.match.manager;

public class CurrMatchBean {
    //比赛的分类
    public int sportType;
    //比赛的状态
    public int sportStatus;
    //记录当前比赛的日期
    public String matchDate;
    //记录当前选择的球类对应的index
    public int currIndex;

    @Override
    public String toString() {
        return "CurrMatchBean{" +
                "sportType=" + sportType +
                ", sportStatus=" + sportStatus +
                ", matchDate='" + matchDate + '\'' +
                ", currIndex=" + currIndex +
                '}';
    }
}
