package com.bm.live2.score.ui.match.scorelist.vm;

/**
 * Tells why a list load happened, so callers can handle each case differently.
 */
public enum RefreshType {

    //加载状态
    LOADING,

    //筛选后的数据加载状态
    FILTER_LOADING,

    //下拉刷新状态
    PULL_LOADING,

    //没有刷新状态
    NO_LOADING,

    //数据定时刷新状态
    TIMER_LOADING,

    //缓存获取数据
    CACHE,

    //切换tab刷新
    TAB_LOADING,
}
