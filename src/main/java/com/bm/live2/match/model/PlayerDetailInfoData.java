/*
 * Aggregates one player's detail screen: profile fields, career statistics, and nested lists of
 * heroes, weapons and recent match records. All statistics are public Strings with no defaults or
 * validation, so readers use them directly and must handle null. Nothing here initialises the
 * three lists, so each stays null until assigned.
 */
package com.bm.live2.match.model;

import java.util.List;

/**
 * Function:选手详细信息
 */
public class PlayerDetailInfoData {
    public String playerId;
    public String playerName;
    public String playerPicUrl;
    public String country;
    public String position;

    public String games;
    public String mapRate;
    public String roundCount;
    public String rating;
    public String kda;
    public String kast;

    public String killRound;
    public String deathRound;
    public String assistsRound;
    public String kills;
    public String death;

    public String assists;
    public String adr;
    public String impact;

    /**
     * Both row types implement MultiItemEntity, so each row picks its own view type from its
     * itemType field. The matchRecord list below holds expandable nodes whose children come from
     * their own expandNode list.
     */
    public List<PlayerDetailHeroData> heroList;
    public List<PlayerDetailWeaponData> weaponList;

    // 轮次
    public String pround;

    public int isFollow;

    // 所属区域、赛区
    public String division;

    // 全称
    public String fullNameTeam;

    // 简称
    public String aliasTeam;

    // 地图
    public String mapCount;

    // 击杀
    public String killCount;


    // 死亡
    public String deathCount;

    // 助攻
    public String assistsCount;

    // 人比
    public String kpr;


    // 狗比
    public String dpr;

    // 助攻比
    public String apr;

    public String goldPer;

    public String goldPerAvg;

    public String goldPerMin;

    public String soldierAvg;

    public String soldierMin;

    public String soldierSelfAvg;

    public String soldierSelfMin;

    // 承受伤害
    public String bearDamage;

    public String bearDamageAvg;

    public String bearDamageMin;

    // 场均伤害
    public String damage;

    public String damageRate;

    public String damageAvg;

    public String damageMin;

    // 爆头率
    public String headShotRate;

    // 胜负
    public String win;
    public String lose;

    // 阵亡比
    public String warRate;

    public String adWR; //胜率

    // 所属国家的国旗
    public String countryLogo;

    // 所属战队的logo
    public String teamLogo;

    // 最近比赛记录
    public List<PlayerDetailMatchRecord> matchRecord;
}
