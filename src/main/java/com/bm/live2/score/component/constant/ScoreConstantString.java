/*
 * Holds the Chinese names of the seven weekdays, Monday through Sunday, as public static non-final
 * strings for display.
 */
package com.bm.live2.score.component.constant;

/**
 * 常用字符串
 * 
 */
public class ScoreConstantString {

    public static String monday = "星期一";
    public static String tuesday = "星期二";
    public static String wednesday = "星期三";
    public static String thursday = "星期四";
    public static String friday = "星期五";
    public static String saturday = "星期六";
    public static String sunday = "星期天";
}
