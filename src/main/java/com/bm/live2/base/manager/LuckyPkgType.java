/*
 * Two shared labels, each a fixed prefix with StringChartEncrypt.hb appended.
 */
package com.bm.live2.base.manager;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;

public class LuckyPkgType {

    public static String liveRoomLabel = "直播间" + StringChartEncrypt.hb;

    public static String fanLabel = "粉丝" + StringChartEncrypt.hb;
}
