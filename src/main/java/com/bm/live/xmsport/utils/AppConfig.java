/*
 * Holds app-wide switches copied from BuildConfig fields into public static, non-final fields, so
 * they can be changed at runtime. It also selects the IM and push client type and the live room id
 * for the current environment model.
 */
package com.bm.live.xmsport.utils;

import com.bm.live.BuildConfig;
import com.bm.live2.common.baseapp.BaseApplication;
import com.bm.live2.common.im.ThirdImClient;

/**
 * 开关 以及各个配置
 */
public class AppConfig {
    /**
     * 比分
     */
    public static boolean SCORE_SWITCH = BuildConfig.FLAG_CDN;

    /**
     * 社区
     */
    public static boolean COMMUNITY_SWITCH = BuildConfig.FLAG_TRUE;
    /**
     * 数据库
     */
    public static boolean DATALIB_SWITCH = BuildConfig.FLAG_FALSE;

    /**
     * 新闻
     */
    public static boolean NEWS_SWITCH = BuildConfig.FLAG_LOG_UPLOAD;
    /**
     * 用户
     */
    public static boolean USER_SWITCH = BuildConfig.FLAG_SWITCH;
    /**
     * 直播
     */
    public static boolean LIVE_SWITCH = BuildConfig.FLAG_ANALYTICS;

    /**
     * 环境变量
     */
    public static int ENV_DEVELOP = BuildConfig.VERSION_CODE;

    /**
     * 环境开关
     */
    public static boolean ENV_SWITCH = BuildConfig.FLAG_RELEASE;

    /**
     * 打印
     */
    public static boolean ENV_LOG = BuildConfig.FLAG_DEBUG;

    /**
     * IM 类型
     */
    public static int getIMType() {
        // The IM type and push type both return the same constant, which keeps them matched.
        return ThirdImClient.RongYunIM;
    }

    /**
     * 获取的push 类型 和IMType 一致
     */
    public static int getPushType() {
        return ThirdImClient.RongYunIM;
    }

    /**
     * 直播room
     */
    public static Long getPushRoomId(BaseApplication application) {
        // Each environment model from 1 to 4 has a pair of room ids, and every other model value
        // shares the ids of model 4. In each pair, the branch depends on whether ThirdImClient.NIM
        // equals the value getPushType returns.
        if (application.getCurrentEnvModel() == 1) {
            if (ThirdImClient.NIM == getPushType()) {
                return 127334114L;
            } else {
                return 23099246L;
            }
        } else if (application.getCurrentEnvModel() == 2) {
            if (ThirdImClient.NIM == getPushType()) {
                return 127334114L;
            } else {
                return 23099247L;
            }
        } else if (application.getCurrentEnvModel() == 3) {
            if (ThirdImClient.NIM == getPushType()) {
                return 127320740L;
            } else {
                return 23468176L;
            }

        } else if (application.getCurrentEnvModel() == 4) {
            if (ThirdImClient.NIM == getPushType()) {
                return 127331261L;
            } else {
                return 23468269L;
            }
        } else {
            if (ThirdImClient.NIM == getPushType()) {
                return 127331261L;
            } else {
                return 23468269L;
            }
        }
    }
}
