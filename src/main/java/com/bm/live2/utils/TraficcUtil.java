/*
 * Returns received traffic in KB. The app's own UID count is used only to check support, and the
 * value returned is the device-wide total.
 */
package com.bm.live2.utils;

import android.content.Context;
import android.net.TrafficStats;

public class TraficcUtil {
    /**
     * 获取设备总接收流量(KB)，不支持流量统计时返回0
     */
    public static long getTotalRxKb(Context context) {
        long rxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        if (rxBytes == TrafficStats.UNSUPPORTED) {//不支持，返回0
            return 0;
        } else {
            // Integer division rounds down, so 5000 bytes gives 4.
            return TrafficStats.getTotalRxBytes() / 1024;
        }
    }
}
