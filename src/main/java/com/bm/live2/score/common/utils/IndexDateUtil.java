/*
 * Turns the gap between two millisecond timestamps into a short label. The sign of the gap picks a
 * 赛中 or 赛前 prefix, followed by whole hours marked h and leftover minutes marked with an
 * apostrophe.
 */
package com.bm.live2.score.common.utils;

import com.bm.live2.baselib.utils.StringParser;

public class IndexDateUtil {

    interface TimeType {
    }

    /**
     * 获取赛前 赛中描述
     */
    public static String formatMatchTime(long currentvalue, String matchValue) {
        //currentvalue 后台时间戳 或者手机时间戳  系统时间的差值是 开赛后时间
        long timeStamp = StringParser.parseLong(matchValue) - currentvalue;
        long absDiff = Math.abs(timeStamp);
        // Seconds are truncated and the label never shows them. For example, matchValue 10000000
        // and currentvalue 5500000 give 4500000 ms, which is 4500 s, hour 1 and minute 15, so the
        // result is "赛中1h15'". A zero gap yields just "赛中".
        long timetamp = (absDiff / 1000);//时间转为秒
        int hour = (int) (timetamp / 3600);
        int minute = (int) ((timetamp - (hour * 3600)) / 60);
        StringBuilder hourStr = new StringBuilder();
        StringBuilder minStr = new StringBuilder();
        // A negative gap (matchValue earlier than currentvalue) is the only case labelled 赛前; zero
        // counts as 赛中.
        String flag = timeStamp >= 0 ? "赛中" : "赛前";
        if (hour == 0) {
            hourStr.append("");
        } else {
            hourStr.append(Math.abs(hour));
            hourStr.append("h");
        }
        if (minute == 0) {
            minStr.append("");
        } else {
            minStr.append(Math.abs(minute));
            minStr.append("'");
        }
        return flag + hourStr.toString() + minStr.toString();

    }


}
