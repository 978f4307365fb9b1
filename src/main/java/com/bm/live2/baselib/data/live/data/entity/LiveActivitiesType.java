/*
 * String codes "1" to "6" for activity types, compared with equals because they are String values.
 */
package com.bm.live2.baselib.data.live.data.entity;

public class LiveActivitiesType {
    /*分享*/
    public static final String SHARE = "1";
    /*注册*/
    public static final String REGISTER = "2";
    /*H5*/
    public static final String H5 = "3";
    public static final String GS = "4";
    /*崩溃日志*/
    public static final String CRASH = "5";
    public static final String TASK = "6";
}
