package com.bm.live2.match.model;

/**
 * One achievement icon of a match row (first blood, first tower, ...): the achievement code
 * ({@code AchieveEnum}) and the icon to show, highlighted when the match has it.
 */
public class MatchAchieveData {
    private final int code;
    private final int resId;

    public MatchAchieveData(int code, int resId) {
        this.code = code;
        this.resId = resId;
    }

    public int getCode() {
        return code;
    }

    public int getResId() {
        return resId;
    }
}
