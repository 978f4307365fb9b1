package com.bm.live2.common.im;

/**
 * 提供各类推送消息对应的 roomId
 */
public interface GetPushRoomId {


    /**
     * 获取全局消息推送的 roomId
     */
    String getGlobalRoomId();

    /**
     * 获取直播全局推送消息的 roomId
     */
    String getLiveGlobalRoomId();


    /**
     * 获取切换推送消息的 roomId
     */
    String getActiveSwitchRoomId();


    /**
     * 获取聊天室灰度切换推送消息的 roomId
     */
    String getImGraySwitchRoomId();


    /**
     * 等级变化的消息
     */
    String getMemberLevelRoomId();

    /**
     * 获取接口域名更新的 roomId
     */
    String getDomainUpdateRoomId();

    /**
     * 获取足球列表推送消息的 roomId
     */
    String getFootballListRoomId();


    /**
     * 获取电竞列表推送消息的 roomId
     */
    String getESportListRoomId();


    String getESportLOLListRoomId();

    /**
     * CS:GO 的推送
     */
    String getESportCSGOListRoomId();

    /**
     * Dota2 的推送
     */
    String getESportDOTA2ListRoomId();

    String getESportKOGListRoomId();

    /**
     * 获取篮球列表推送消息的 roomId
     */
    String getBasketballListRoomId();


    String getTennisListRoomId();


    String getBaseballListRoomId();



}
