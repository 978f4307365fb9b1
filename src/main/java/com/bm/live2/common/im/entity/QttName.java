/*
 * Gathers the string keys that name each kind of pushed match data, per sport and as aggregate or
 * _single variants. Most are compile-time constants; the two odds keys are read from
 * StringChartEncrypt when the class loads.
 */
package com.bm.live2.common.im.entity;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;

/**
 * mqtt名称 qtt
 */
public class QttName {

    public static final String MQTTNAME = "mqttName";

    /**
     * Its value equals the JSON key SingleNodeBean uses for its nested status object, despite the
     * ODS prefix.
     */
    public static final String ODS_SINGLENODE = "statusCode";
    /**
     * 滚球ods数据
     **/
    public static String ODS_LOODSDATA = StringChartEncrypt.loOdsData;

    /**
     * Like ODS_LOODSDATA, this is not final and is copied from StringChartEncrypt at class
     * initialisation, so it is not a compile-time constant. It cannot be a switch case label, and
     * a later reassignment of the source field does not reach it.
     */
    public static String ODS_COMPAREODS = StringChartEncrypt.compareOds;
    /**
     * 比分
     **/
    public static final String SCORE = "score";
    /**
     * The aggregate score keys mix two naming styles: score_football and score_basketball versus
     * baseballScore, tennisScore and esportScore.
     */
    public static final String SCORE_FOOTBALL = "score_football";
    public static final String SCORE_BASKETBALL = "score_basketball";
    public static final String SCORE_BASEBALL = "baseballScore";
    public static final String SCORE_TENNISBALL = "tennisScore";
    public static final String SCORE_ESPORT = "esportScore";

    /**
     * 单个比分
     **/
    public static final String SCORE_FOOTBALL_SINGLE = "score_football_single";
    /**
     * Every single score key follows score_<sport>_single, so for baseball and tennis it is not
     * the aggregate key plus a suffix.
     */
    public static final String SCORE_BASKETBALL_SINGLE = "score_basketball_single";
    public static final String SCORE_BASEBALL_SINGLE = "score_baseball_single";
    public static final String SCORE_TENNISBALL_SINGLE = "score_tennisball_single";

    public static final String SCORE_OTHER = "score_other";

    /**
     * 状态
     **/
    public static final String STATUS_FOOTBALL = "status_football";
    public static final String STATUS_BASKETBALL = "status_basketball";
    public static final String STATUS_BASEBALL = "status_baseball";
    public static final String STATUS_TENNISBALL = "status_tennisball";

    /**
     * 单个状态
     **/
    public static final String STATUS_FOOTBALL_SINGLE = "status_football_single";
    /**
     * Each single status key is its aggregate key with _single appended.
     */
    public static final String STATUS_BASKETBALL_SINGLE = "status_basketball_single";
    public static final String STATUS_BASEBALL_SINGLE = "status_baseball_single";
    public static final String STATUS_TENNISBALL_SINGLE = "status_tennisball_single";

    /**
     * 状态
     * */
    public static final String STATUS = "status";

    /**
     * 篮球数据
     */
    public static final String BASKETBALL_DATA = "matchScoreBasketball";
    /**
     * This pair, and the soccer data, soccer statistics, tennis, baseball and tennis stat pairs
     * below, form the single key by appending _single to the aggregate key.
     */
    public static final String BASKETBALL_DATA_SINGLE = "matchScoreBasketball_single";
    /**
     * 篮球stat
     */
    public static final String BASKETBALL_STATIC = "basketballStatic";
    /**
     * 篮球阶段
     */
    public static final String BASKETBALL_PHRASE = "phrase";
    /**
     * 足球数据
     */
    public static final String FOOTBALL_DATA = "soccerScoreStatic";
    public static final String FOOTBALL_DATA_SINGLE = "soccerScoreStatic_single";

    /**
     *足球统计
     */
    public static final String FOOTBALL_STATISTICS_SOCCER = "statisticsSoccer";
    public static final String FOOTBALL_STATISTICS_SOCCER_SINGLE = "statisticsSoccer_single";
    /**
     * 网球数据
     */
    public static final String TENNISBALL_DATA = "matchScoreTennis";
    public static final String TENNISBALL_DATA_SINGLE = "matchScoreTennis_single";
    /**
     * 棒球数据
     */
    public static final String BASEBALL_DATA = "matchScoreBaseball";
    public static final String BASEBALL_DATA_SINGLE = "matchScoreBaseball_single";
    /**
     * 获取球员静态数据
     */
    public static final String PLAYER_STATIC = "playerStaticsBasketBall";
    /**
     * 事件
     */
    public static final String EVENT_EVENT = "event";
    /**
     * 事件下标
     */
    public static final String EVENT_INDEX = "bookId";
    /**
    * 事件短语
     */
    public static final String EVENT_EVENTPHRASE = "eventPhrase";
    /**
     * 网球stat
     * */
    public static final String TENNIS_STAT = "tennisStat";
    public static final String TENNIS_STAT_SINGLE = "tennisStat_single";
    /***
     * 足球热力图
     */
    public static final String EVENT_THERMALMAPSOCCER = "thermalMapSoccer";
    /**
     * 事件中心
     * */
    public static final String FOOT_EventMessageList = "eventMessageList";
}
