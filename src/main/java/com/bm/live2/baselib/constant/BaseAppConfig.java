package com.bm.live2.baselib.constant;

import com.bm.live2.common.api.BaseHttpApi;

/**
 * App-wide settings of the live service: where live m3u8 addresses are asked for, and the key
 * that signs live video parameters (none is configured in this build, so signatures are made
 * with an empty key).
 */
public class BaseAppConfig {

    public static String appKey = "";

    /** The endpoint that hands out a room's m3u8 play address. */
    public static String getLiveM3u8Url() {
        return BaseHttpApi.getLiveBaseUrl() + "/anonymous/live/m3u8";
    }
}
