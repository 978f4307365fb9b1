package com.bm.live2.score.ui.home.ui;

/**
 * description： 热门搜索结果
 */
public class HotSearchResult {
}
