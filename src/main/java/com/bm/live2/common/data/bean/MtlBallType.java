/*
 * Groups constant codes and display strings into nested interfaces so callers can compare against
 * named values instead of raw literals.
 */
package com.bm.live2.common.data.bean;

public interface MtlBallType {
    /**
     * DAY is the int code 0 and WEEK is 1.
     */
    interface AnchorType {
        int DAY = 0;
        int WEEK = 1;
    }

    interface PlayType {
        // 让球
        String YP = "1";
        // 获胜
        String OP = "2";
        // 大小
        String DXQ = "3";
    }

    /**
     * 位置前缀
     */
    interface HeadType {
        /**
         * Each prefix ends with a space so it can be joined directly before the value it labels.
         */
        String HOST = "主 ";
        String GEUST = "客 ";
        String BIG = "大 ";
        String SMALL = "小 ";
        String WIN = "胜 ";
        String LOSE = "负 ";
        String DRAW = "平 ";
    }

    /**
     * 比赛状态类型
     */
    interface MatchState {
        // 未开赛
        String NO_START = "0";
        /**
         * Codes are compared as strings. RUN is "5" and CANCEL is "6", declared out of numeric
         * order, so lookups must match by value, not by position.
         */
        String RED = "1";
        String RED_HALF = "2";
        String BLACK = "3";
        String BLACK_HALF = "4";
        String CANCEL = "6";
        String RUN = "5";
    }

    /**
     * 让球胜负类型
     */
    interface ResultType {
        String RUN = "走";
    }

    /**
     * 让球胜负前缀
     */
    interface PreResultType {
        /**
         * Unlike HeadType, these prefixes carry no trailing space.
         */
        String WIN = "胜";
        String LOSE = "负";
        String DRAW = "平";
    }

    // 进球提示音类型
    interface FootballGetScoreType{
        /**
         * Each constant's value equals its own name.
         */
        String Voice_Broadcast="Voice_Broadcast";//大喇叭
        String Voice_Horn="Voice_Horn";//小喇叭
        String Voice_Default="Voice_Default";//默认
        String Voice_Silence="Voice_Silence";//无声
        String Voice_Tum="Voice_Tum";
        String Voice_Whistle="Voice_Whistle";//口哨
        String Voice_Win="Voice_Win";//赢
        String Voice_Cancel="Voice_Cancel";//取消
    }
    interface FootballRemindType {

        //所有賽事
        int AllCompetitions = 0;
        //我關注
        int OnlyGZ = 1;
        //不提醒
        int RemindNo = 2;
        //预设
        int Default=3;
        //热门
        int Hot=4;

    }


}
