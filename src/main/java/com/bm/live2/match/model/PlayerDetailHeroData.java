/*
 * Holds one per-hero statistics row for a player detail list, used as a multi-type adapter item
 * through MultiItemEntity. Every statistic is kept as a String exactly as assigned, with no
 * parsing or defaults, so display code must handle null.
 */
package com.bm.live2.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Function:选手详情英雄信息
 */
public class PlayerDetailHeroData implements MultiItemEntity {
    /**
     * Defaults to 1 when the no-argument constructor is used. The int constructor stores another
     * view type, and getItemType reports whichever value is stored.
     */
    public int itemType = 1;
    public String heroName;
    public String heroLogo;
    public String playCount; // 上场
    public String winNum; // 胜
    public String loseNum; // 负
    public String aprCount; // 助攻
    public String adWR; //胜率
    public String kda;
    public String dprCount;
    public String kprCount;
    public String apr;
    public String kpr;
    public String dpr;
    public String ptime;
    public String heroId;
    public String timeCount;
    public String teamTenKillRate;


    // 五杀
    public String teamFiveKillCount;

    // 五杀
    public String teamFiveKillRate;

    // 前十击杀
    public String teamTenKillCount;

    // 首杀
    public String firstBloodsCount;

    // 首杀率
    public String firstBloodsRate;

    // 队伍首塔率
    public String teamFirstTowerRate;

    // 队伍首塔
    public String teamFirstTowerCount;



    public PlayerDetailHeroData() {

    }

    public PlayerDetailHeroData(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
