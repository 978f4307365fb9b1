/*
 * Maps numeric match status codes to their display text and back, with INVALID as the fallback for
 * any code or text that is not listed. Each static lookup scans values() in declaration order and
 * returns the first match, so codes and descriptions need to stay unique for the lookups to agree.
 */
package com.bm.live2.match.model;

import android.text.TextUtils;

public enum MatchStatusCode {
    INVALID(-3235, ""),
    UN_START(0, "未开始"),
    UP_HALF(1, "上半场"),
    DOWN_HALF(2, "下半场"),
    MATCHING(10, "进行中"),
    PAUSE(30, "暂停"),
    CANCEL(40, "取消"),
    DELAY(41, "延期"),
    PUT_OFF(42, "推迟"),
    SHUT_DOWN(43, "中断"),
    FIRST_ROUND(10001, "第一局"),
    SECOND_ROUND(10002, "第二局"),
    THIRD_ROUND(10003, "第三局"),
    FORTH_ROUND(10004, "第四局"),
    FIFTH_ROUND(10005, "第五局");

    public int code;
    public String desc;

    MatchStatusCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * 描述转状态码
     * @param desc
     * @return -3235非法值
     */
    public static int getCode(String desc) {
        // A null or empty description returns the sentinel without scanning, which also keeps
        // desc.equals below from being called on null.
        if (TextUtils.isEmpty(desc)) {
            return INVALID.code;
        }
        for (MatchStatusCode state : MatchStatusCode.values()){
            if(desc.equals(state.desc)){
                return state.code;
            }
        }
        return INVALID.code;
    }

    /**
     * Reverse of getCode. getDesc(2) returns DOWN_HALF's text, and an unlisted code such as 99
     * falls through to INVALID's description.
     */
    public static String getDesc(int code) {
        for (MatchStatusCode state : MatchStatusCode.values()){
            if(state.code == code){
                return state.desc;
            }
        }
        return INVALID.desc;
    }

    /**
     * Returns the constant itself rather than its text. typeOfValue(10001) gives FIRST_ROUND,
     * while a code not declared above, such as 5, gives INVALID.
     */
    public static MatchStatusCode typeOfValue(int code) {
        for (MatchStatusCode state : MatchStatusCode.values()) {
            if(state.code == code){
                return state;
            }
        }
        return INVALID;
    }



    @Override
    public String toString() {
        return "MatchStatusCode{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                '}';
    }
}
