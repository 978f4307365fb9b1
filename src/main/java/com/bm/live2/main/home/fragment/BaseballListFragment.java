/*
 * Baseball match list, the football list with sport type 3.
 */
package com.bm.live2.main.home.fragment;

/**
 * 赛事列表-棒球
 */
public class BaseballListFragment extends FootballListFragment {
    @Override
    public int getSportType() {
        //赛事类型ID（1足球 2篮球 3棒球）
        return 3;
    }
}
