package com.bm.live2.baselib.data;

/**
 * 赛事类型：code 是接口/推送里的类型值，desc 是标签页上的名称。
 * Sport codes follow ScoreUtils / ParserFactory (1 足球, 2 篮球, 3 棒球, 5 网球, 101-104 电竞,
 * -2 电竞全部); the order of the four e-sports inside 101-104 is not shown by the code (chosen).
 */
public enum MatchEnum {
    DOTA(101, "DOTA2"),
    LOL(102, "英雄联盟"),
    CS(103, "CS:GO"),
    KOG(104, "王者荣耀"),
    E_SPORT(-2, "电竞"),
    ALL_FOOTBALL(1, "全部足球"),
    ALL_BASKETBALL(2, "全部篮球"),
    BASE_BALL(3, "棒球"),
    TENNIS_BALL(5, "网球"),
    // hot lists and search have no code of their own in the callers: distinct values chosen
    HOT_FOOTBALL(-11, "热门足球"),
    HOT_BASKETBALL(-12, "热门篮球"),
    SEARCH(-3, "搜索"),
    // 比分列表浮动筛选（MatchFloatTab 里上/下半场为 115/116，其余按顺序排在前面）
    MATCH_FOOTBALL_ALL(110, "全部"),
    MATCH_FOOTBALL_HOST(111, "主场"),
    MATCH_FOOTBALL_AWAY(112, "客场"),
    MATCH_BASKETBALL_ALL(113, "全部"),
    MATCH_BASKETBALL_HOST(114, "主场"),
    MATCH_FOOTBALL_HALF_UP(115, "上半场"),
    MATCH_FOOTBALL_HALF_DOWN(116, "下半场"),
    MATCH_BASKETBALL_AWAY(117, "客场");

    public final int code;
    public final String desc;

    MatchEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    // 未知类型按 DOTA 处理
    public static MatchEnum typeOfValue(int code) {
        for (MatchEnum value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return DOTA;
    }

    // 按名称取类型值，未知名称为 DOTA 的值
    public static int getCode(String desc) {
        for (MatchEnum value : values()) {
            if (value.desc.equals(desc)) {
                return value.code;
            }
        }
        return DOTA.code;
    }
}
