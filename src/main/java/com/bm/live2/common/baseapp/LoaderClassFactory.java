/*
 * Each method returns a String for one page: the home page, PCLive, or the detail page of one
 * sport or game; BaseApplication subclasses supply the implementation through
 * getLoaderClassFactory.
 */
package com.bm.live2.common.baseapp;

public interface LoaderClassFactory {
    /**
     * 首页
     */
    String loadMainActivity();

    /**
     * PCLive
     */
    String loadPCLiveActivity();

    /**
     * 足球详情
     */
    String loadFootballMatchActivity();

    /**
     * 篮球详情
     */
    String loadBasketballMatchActivity();

    /**
     * 网球详情
     */
    String loadTennisballMatchActivity();

    /**
     * 棒球详情
     */
    String loadBaseballMatchActivity();

    /**
     * cs详情
     */
    String loadCsDetailActivity();

    /**
     * dota详情
     */
    String loadDotaDetailActivity();

    /**
     * 王者详情
     */
    String loadKogDetailActivity();

    /**
     * lol详情
     */
    String loadLolDetailActivity();
}
