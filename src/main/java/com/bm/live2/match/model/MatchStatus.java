/*
 * Maps status codes 0 to 4 to display strings and back. Unknown or empty input in either direction
 * resolves to INVALID, code 0.
 */
package com.bm.live2.match.model;

import android.text.TextUtils;

/**
 * 赛事状态
 */
public enum  MatchStatus {

    INVALID(0, ""),
    UN_START(1, "未开始"),
    MATCHING(2, "进行中"),
    FINISH(3, "已结束"),
    CANCEL(4, "已取消");

    public int code;
    public String desc;

    MatchStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Uses an exact, case-sensitive match on desc. Null or empty input returns 0 before the loop,
     * so INVALID's empty desc is never matched there. A string that matches no constant also
     * returns 0.
     */
    public static int getCode(String statusName) {
        if (TextUtils.isEmpty(statusName)) {
            return INVALID.code;
        }
        for (MatchStatus status : values()) {
            if (statusName.equals(status.desc)) {
                return status.code;
            }
        }
        return INVALID.code;
    }

    /**
     * Scans values() in order: typeOfValue(3) returns FINISH, and typeOfValue(7) returns INVALID.
     */
    public static MatchStatus typeOfValue(int type) {
        for (MatchStatus status : values()) {
            if (status.code == type) {
                return status;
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
