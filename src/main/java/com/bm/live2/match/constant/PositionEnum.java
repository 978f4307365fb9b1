/*
 * Maps seven positions to a code plus a dota and a lol label; typeOfValue indexes the constants by
 * declaration order, so typeOfValue(4, true) gives "ADC", typeOfValue(4, false) gives "四号位", and
 * an index of 7 or more gives "未知".
 */
package com.bm.live2.match.constant;

/**
 * 路位 - 统一枚举
 */
public enum PositionEnum {

    INVALID(0, "未知", "未知"),
    UP_SINGLE(1, "一号位","上单"),
    JUNGLE(2, "二号位","打野"),
    MID_SINGLE(3, "三号位", "中单"),
    ADC(4, "四号位","ADC"),
    SUPPORT(5, "五号位","辅助"),
    COACH(6, "教练","未知");

    public int code;
    public String lolDesc;
    public String dotaDesc;

    /**
     * diff with lol and DOTA
     * @param typeBoolean:true -> lol
     */
    public static String typeOfValue(int typeOrder, boolean typeBoolean) {
        String type = INVALID.dotaDesc;
        if (typeOrder < PositionEnum.values().length) {
            if (typeBoolean) {
                type = PositionEnum.values()[typeOrder].lolDesc;
            } else {
                type = PositionEnum.values()[typeOrder].dotaDesc;
            }
        }
        return type;
    }

    /**
     * Arguments arrive as dota label first, then lol label.
     */
    PositionEnum(int code, String dotaDesc, String lolDesc) {
        this.code = code;
        this.dotaDesc = dotaDesc;
        this.lolDesc = lolDesc;
    }
}
