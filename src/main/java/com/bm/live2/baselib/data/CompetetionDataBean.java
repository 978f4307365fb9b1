/*
 * Holds one team's statistics as parsed by Gson and turns them into rows for a sectioned team-data
 * screen. Many fields accept a second JSON key, so one object can be filled from the payloads of
 * different games. getRcvDataType is the main entry point: it picks builders by sport code and
 * wraps their DataItem lists in DataType sections whose item type selects the layout.
 * getHeadViewData supplies the separate player header. MapData nodes feed an expandable map list
 * in which each map lazily builds one detail child.
 */
package com.bm.live2.baselib.data;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.TimeUtil;
import com.chad.library.adapternew.base.entity.MultiItemEntity;
import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CompetetionDataBean implements Serializable {
    /**
     * Gson's alternate keys let this field be filled from either "adAllTeamWR" or "adWRAllTeam",
     * whichever appears in the JSON; the fields below that declare alternates follow the same
     * rule.
     */
    @SerializedName(value = "adAllTeamWR",alternate = {"adWRAllTeam"})
    public float  adAllTeamWR;
    @SerializedName("adTeamWR")
    public float adTeamWR;
    @SerializedName("adWR")
    public float adWR;
    /**
     * In CS payloads the side rates arrive as "adWRT" and "adWRCt", and getCsgoTeamDatas labels
     * adWRBlue as the T-round rate and adWRRed as the CT-round rate.
     */
    @SerializedName(value = "adWRBlue",alternate = {"adWRT"})
    public float adWRBlue;
    @SerializedName(value = "adWRRed",alternate = {"adWRCt"})
    public float adWRRed;
    @SerializedName("allTeamAveTime")
    public float allTeamAveTime;
    /**
     * The first-blood and first-tower pairs also take the CS keys periodOneFirstWin and
     * periodTwoFirstWin, which getCsgoCapacityDatas shows as the R1 and R16 pistol rows.
     */
    @SerializedName(value = "allTeamFirstBloodRate",alternate = {"periodOneFirstWinAllTeam"})
    public float allTeamFirstBloodRate;
    @SerializedName(value = "allTeamFirstTowerRate",alternate = {"periodTwoFirstWinAllTeam"})
    public float allTeamFirstTowerRate;
    @SerializedName(value = "allTeamFiveKillRate",alternate = {"fiveRoundFirstWinAllTeam"})
    public float allTeamFiveKillRate;
    @SerializedName(value = "allTeamTenKillRate",alternate = {"tenRoundFirstWinAllTeam"})
    public float allTeamTenKillRate;
    /**
     * When filled from "pround" and "proundAllTeam", apr and dpr hold the team and all-team round
     * values compared in the CSGO capacity row.
     */
    @SerializedName(value = "apr",alternate = {"pround"})
    public float apr;
    @SerializedName(value = "dpr",alternate = {"proundAllTeam"})
    public float dpr;
    @SerializedName("battleFullRate")
    public float battleFullRate;
    @SerializedName("cnName")
    public String cnName;
    @SerializedName("countryName")
    public String countryName;

    @SerializedName("deathCount")
    public int deathCount;
    @SerializedName("drakesControlRate")
    public float drakesControlRate;

    @SerializedName("enName")
    public String enName;
    @SerializedName("establishDate")
    public String establishDate;
    @SerializedName("firstDrakesRate")
    public float firstDrakesRate;
    @SerializedName("firstNashorsRate")
    public float firstNashorsRate;
    @SerializedName("heroList")
    public List<HeroRankingBean> heroList;
    /**
     * Boxed, so it stays null when the JSON has no "id".
     */
    @SerializedName("id")
    public Integer id;
    @SerializedName("isFollow")
    public int isFollow;
    /**
     * Also read from "kd"; getCsgoTeamDatas labels the same value "KD".
     */
    @SerializedName(value = "kda",alternate = {"kd"})
    public float kda;
    @SerializedName("killCount")
    public int killCount;
    @SerializedName("kpr")
    public float kpr;
    @SerializedName("logoUrl")
    public String logoUrl;
    @SerializedName("lose")
    public int lose;
    //地图战绩
    public List<MapData> mapData;
    /**
     * Also read from "mapCount"; the CSGO rows show it as the map total.
     */
    @SerializedName(value = "matchCount",alternate = {"mapCount"})
    public int  matchCount;
    @SerializedName("nashorsControlRate")
    public float nashorsControlRate;
    @SerializedName("pdrakes")
    public float pdrakes;
    @SerializedName("player")
    public List<TeamPlayer> player;
    @SerializedName("playerAge")
    public String playerAge;
    @SerializedName("ploseTime")
    public float ploseTime;
    @SerializedName("pnashors")
    public float pnashors;
    @SerializedName("pthanTime")
    public float pthanTime;
    /**
     * ptime, pwinTime and ploseTime are treated as seconds: the row builders multiply them by 1000
     * before formatting with "mm:ss".
     */
    @SerializedName("ptime")
    public float ptime;
    @SerializedName("ptowers")
    public float ptowers;
    @SerializedName("punTowers")
    public float punTowers;
    @SerializedName("pwinTime")
    public float pwinTime;
    @SerializedName("region")
    public String region;
    @SerializedName("roundCount")
    public int roundCount;
    @SerializedName("sportId")
    public Integer sportId;
    @SerializedName("teamAveTime")
    public float teamAveTime;
    @SerializedName(value = "teamFirstBloodRate",alternate = {"periodOneFirstWin"})
    public float teamFirstBloodRate;
    @SerializedName(value = "teamFirstTowerRate",alternate = {"periodTwoFirstWin"})
    public float teamFirstTowerRate;
    @SerializedName(value = "teamFiveKillRate",alternate = {"fiveRoundFirstWin"})
    public float teamFiveKillRate;
    @SerializedName(value = "teamTenKillRate",alternate = {"tenRoundFirstWin"})
    public float teamTenKillRate;
    @SerializedName("totalEarnings")
    public String totalEarnings;
    @SerializedName("tournamentRank")
    public int tournamentRank;
    @SerializedName("win")
    public int win;
    @SerializedName("worldRank")
    public int worldRank;

    /**
     * Prefers the Chinese name, then the English one. TextUtils.isEmpty treats null and "" alike,
     * so a null cnName falls through, and "" is returned when both are missing.
     */
    public String getCompetetionTeamName(){
        if(!TextUtils.isEmpty(cnName)){
            return cnName;
        }
        if(!TextUtils.isEmpty(enName)){
            return enName;
        }
        return "";
    }

    /**
     * 地图战绩
     */
    public static class MapData extends BaseExpandNode{
        /**
         * The JSON key names the field. adMapWR, mapUseCount and the other top-level values are
         * shown on the expandable node itself, while the detail values are copied into its child.
         */
        @SerializedName("adMapWR")
        public float adMapWR;//地图胜率
        @SerializedName("adPistolWR")
        public float adPistolWR;//手枪局胜率
        @SerializedName("ctRate")
        public float ctRate;//CT回合率
        @SerializedName("id")
        public int id;
        @SerializedName("mapLogo")
        public String mapLogo;
        @SerializedName("mapName")
        public String mapName;
        @SerializedName("mapUseCount")
        public int mapUseCount;
        @SerializedName("mapWinCount")
        public int mapWinCount;
        @SerializedName("pround")
        public float pround;
        @SerializedName("recentRecords")
        public String recentRecords;
        @SerializedName("trate")
        public float trate;
        @SerializedName("win5Rate")
        public float win5Rate;
        /**
         * Cache for getChildNode. It is filled on the first call, so field changes made afterwards
         * do not reach the child.
         */
        private List<BaseNode> childs;

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            // Builds exactly one MapDataChild the first time and returns the same list on every
            // later call.
            if(childs==null){
                childs = new ArrayList<>();
                // The rate floats are turned into strings here by concatenation, e.g. pround 12.5f
                // becomes "12.5" and 60f becomes "60.0", while ctRate and trate stay floats.
                MapDataChild child= new MapDataChild(1);
                //转储字符串
                child.pround=pround+"";
                child.pistolWR =adPistolWR+"";
                child.win5Rate =win5Rate+"";
                child.ctRate =ctRate;
                child.trate =trate;
                childs.add(child);
            }
            return childs;
        }
    }
    /**
     * 地图战绩
     */
    public static class MapDataChild extends BaseNode implements Serializable {
        /**
         * Leaf detail row under a MapData node. It holds the stringified round, pistol and
         * win-five values plus the raw CT and T rates.
         */
        public String pround;
        public String pistolWR;//手枪局胜率
        public String win5Rate;
        public float ctRate;//CT回合率
        public float trate;

        public MapDataChild(int i) {
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
           // A leaf has no children, so the expand logic has nothing further to open.
           return null;
        }
    }

    //CSGO能力
    public List<DataItem> getCsgoCapacityDatas(){
        // Capacity rows put the label in firstValue, the team value in secondValue and the
        // all-team value in thirdValue, in a fixed order of six rows.
        List<DataItem> list = new ArrayList<>();
        DataItem item = new DataItem();
        // The label comes from the shared constant StringChartEncrypt.sl, which the other builders
        // also use for the win-rate rows.
        item.firstValue=StringChartEncrypt.sl;
        item.secondValue=""+adWR;
        item.thirdValue=""+adAllTeamWR;
        list.add(item);

        DataItem item2 = new DataItem();
        item2.firstValue="先胜五轮";
        item2.secondValue=""+teamFiveKillRate;
        item2.thirdValue=""+allTeamFiveKillRate;
        list.add(item2);

        DataItem item3 = new DataItem();
        item3.firstValue="先胜十轮";
        item3.secondValue=""+teamTenKillRate;
        item3.thirdValue=""+allTeamTenKillRate;
        list.add(item3);

        DataItem item4 = new DataItem();
        item4.firstValue="场均回合";
        // The apr/dpr pair is compared here as team versus all-team rounds.
        item4.secondValue=""+apr;
        item4.thirdValue=""+dpr;
        list.add(item4);

        DataItem item5 = new DataItem();
        item5.firstValue="R16手枪胜";
        // The R16 pistol row reads the first-tower fields and the R1 row reads the first-blood
        // fields, matching their CS alternate keys.
        item5.secondValue=""+teamFirstTowerRate;
        item5.thirdValue=""+allTeamFirstTowerRate;
        list.add(item5);

        DataItem item6 = new DataItem();
        item6.firstValue="R1手枪胜";
        item6.secondValue=""+teamFirstBloodRate;
        item6.thirdValue=""+allTeamFirstBloodRate;
        list.add(item6);

        return list;
    }

    //DOTA2  能力
    public List<DataItem> getDotaCapacityDatas(){
        // Serves both DOTA and LOL, since getRcvDataType calls it for both. Unlike the CSGO
        // version, the win-rate row uses adTeamWR rather than adWR.
        List<DataItem> list = new ArrayList<>();
        DataItem item = new DataItem();
        item.firstValue=StringChartEncrypt.sl;
        item.secondValue=""+adTeamWR;
        item.thirdValue=""+adAllTeamWR;
        list.add(item);

        DataItem item2 = new DataItem();
        item2.firstValue="五杀率";
        item2.secondValue=""+teamFiveKillRate;
        item2.thirdValue=""+allTeamFiveKillRate;
        list.add(item2);

        DataItem item3 = new DataItem();
        item3.firstValue="十杀率";
        item3.secondValue=""+teamTenKillRate;
        item3.thirdValue=""+allTeamTenKillRate;
        list.add(item3);

        DataItem item4 = new DataItem();
        item4.firstValue="场均时长";
        item4.secondValue=""+teamAveTime;
        item4.thirdValue=""+allTeamAveTime;
        list.add(item4);

        DataItem item5 = new DataItem();
        item5.firstValue="一塔率";
        item5.secondValue=""+teamFirstTowerRate;
        item5.thirdValue=""+allTeamFirstTowerRate;
        list.add(item5);

        DataItem item6 = new DataItem();
        item6.firstValue="一血率";
        item6.secondValue=""+teamFirstBloodRate;
        item6.thirdValue=""+allTeamFirstBloodRate;
        list.add(item6);
        return list;
    }

    //LOL  数据
    public List<DataItem> getLolTeamDatas(){
        // Stat rows here reverse the capacity layout: firstValue is the formatted value and
        // secondValue is the label. The list has 20 rows, the first eight with isSelect true and
        // the remaining twelve false. KOG reuses this same list.
        List<DataItem> list = new ArrayList<>();
        DataItem item = new DataItem();
        item.firstValue=win+"/"+lose;
        item.secondValue="胜/负";
        item.isSelect=true;
        list.add(item);

        DataItem item2 = new DataItem();
        // Percent rows only append "%" to the float's text, so 55.5f displays as "55.5%" and no
        // scaling is applied.
        item2.firstValue=adWR+"%";
        item2.secondValue=StringChartEncrypt.sl;
        item2.isSelect=true;
        list.add(item2);

        DataItem item7 = new DataItem();
        item7.firstValue=adWRRed+"%";
        item7.secondValue="红方"+StringChartEncrypt.sl;
        item7.isSelect=true;
        list.add(item7);

        DataItem item8 = new DataItem();
        item8.firstValue=adWRBlue+"%";
        item8.secondValue="蓝方"+StringChartEncrypt.sl;
        item8.isSelect=true;
        list.add(item8);


        DataItem item3 = new DataItem();
        item3.firstValue=kda+"";
        item3.secondValue="KDA";
        item3.isSelect=true;
        list.add(item3);

        DataItem item4 = new DataItem();
        item4.firstValue=kpr+"";
        item4.secondValue="场均击杀";
        item4.isSelect=true;
        list.add(item4);

        DataItem item5 = new DataItem();
        item5.firstValue=dpr+"";
        item5.secondValue="场均死亡";
        item5.isSelect=true;
        list.add(item5);

        DataItem item6 = new DataItem();
        item6.firstValue=apr+"";
        item6.secondValue="场均助攻";
        item6.isSelect=true;
        list.add(item6);

        DataItem item9 = new DataItem();
        item9.firstValue=pdrakes+"";
        item9.secondValue="场均小龙";
        // From this row on, every LOL row is built with isSelect false.
        item9.isSelect=false;
        list.add(item9);

        DataItem item10 = new DataItem();
        item10.firstValue=pnashors+"";
        item10.secondValue="场均大龙";
        item10.isSelect=false;
        list.add(item10);

        DataItem item11 = new DataItem();
        item11.firstValue=ptowers+"";
        item11.secondValue="场均推塔";
        item11.isSelect=false;
        list.add(item11);

        DataItem item12 = new DataItem();
        item12.firstValue=punTowers+"";
        item12.secondValue="场均被推塔";
        item12.isSelect=false;
        list.add(item12);

        DataItem item13 = new DataItem();
        item13.firstValue=firstDrakesRate+"%";
        item13.secondValue="首小龙率";
        item13.isSelect=false;
        list.add(item13);

        DataItem item14 = new DataItem();
        item14.firstValue=drakesControlRate+"%";
        item14.secondValue="小龙控制率";
        item14.isSelect=false;
        list.add(item14);

        DataItem item15 = new DataItem();
        item15.firstValue=firstNashorsRate+"%";
        item15.secondValue="首大龙率";
        item15.isSelect=false;
        list.add(item15);

        DataItem item16 = new DataItem();
        item16.firstValue=nashorsControlRate+"%";
        item16.secondValue="大龙控制率";
        item16.isSelect=false;
        list.add(item16);

        DataItem item17 = new DataItem();
        // A zero time is shown as "0:00" without calling the formatter. Otherwise the seconds are
        // cast to long and then scaled, e.g. 125f gives 125000 ms, which is passed with the
        // "mm:ss" pattern.
        item17.firstValue=ptime==0f?"0:00":TimeUtil.formatTimestamp((long)ptime*1000L,"mm:ss");
        item17.secondValue="场均时长";
        item17.isSelect=false;
        list.add(item17);

        DataItem item18 = new DataItem();
        // pthanTime is shown as a percentage of games longer than 36 minutes.
        item18.firstValue=pthanTime+"%";
        item18.secondValue="时长>36min";
        item18.isSelect=false;
        list.add(item18);

        DataItem item19 = new DataItem();
        // Here the float is multiplied before the cast, so fractional seconds still count toward
        // the milliseconds.
        item19.firstValue=pwinTime==0f?"0:00":TimeUtil.formatTimestamp((long)(pwinTime*1000),"mm:ss");
        item19.secondValue="平均胜利时长";
        item19.isSelect=false;
        list.add(item19);

        DataItem item20 = new DataItem();
        item20.firstValue=ploseTime==0f?"0:00":TimeUtil.formatTimestamp((long)(ploseTime*1000),"mm:ss");
        item20.secondValue="平均失败时长";
        item20.isSelect=false;
        list.add(item20);

        return list;
    }

    //DOTA2 数据
        public List<DataItem> getDotaTeamDatas(){
            // DOTA team rows have 14 entries: eight with isSelect true, from wins/losses to
            // assists, then six with it false for tower and time values. The side rows label
            // adWRBlue as Radiant and adWRRed as Dire.
            List<DataItem> list = new ArrayList<>();
            DataItem item  = new DataItem();
            item.firstValue=win+"/"+lose;
            item.secondValue="胜/负";
            item.isSelect=true;
            list.add(item);
            DataItem itemWR  = new DataItem();
            itemWR.firstValue=adWR+"%";
            itemWR.secondValue=StringChartEncrypt.sl;
            itemWR.isSelect=true;
            list.add(itemWR);
            DataItem itemWRBlue  = new DataItem();
            itemWRBlue.firstValue=adWRBlue+"%";
            itemWRBlue.secondValue="天辉";
            itemWRBlue.isSelect=true;
            list.add(itemWRBlue);
            DataItem itemWRRed  = new DataItem();
            itemWRRed.firstValue=adWRRed+"%";
            itemWRRed.secondValue="夜魇";
            itemWRRed.isSelect=true;
            list.add(itemWRRed);

            DataItem itemKda  = new DataItem();
            itemKda.firstValue=kda+"";
            itemKda.secondValue="KDA";
            itemKda.isSelect=true;
            list.add(itemKda);
            DataItem itemKpr  = new DataItem();
            itemKpr.firstValue=kpr+"";
            itemKpr.secondValue="场均击杀";
            itemKpr.isSelect=true;
            list.add(itemKpr);
            DataItem itemDpr  = new DataItem();
            itemDpr.firstValue=dpr+"";
            itemDpr.secondValue="场均死亡";
            itemDpr.isSelect=true;
            list.add(itemDpr);
            DataItem itemApr  = new DataItem();
            itemApr.firstValue=apr+"";
            itemApr.secondValue="场均助攻";
            itemApr.isSelect=true;
            list.add(itemApr);
            // isSelect is false from this row onward.
            DataItem itemPtowers  = new DataItem();
            itemPtowers.firstValue=ptowers+"";
            itemPtowers.secondValue="场均推塔";
            itemPtowers.isSelect=false;
            list.add(itemPtowers);
            DataItem itemPunowers  = new DataItem();
            itemPunowers.firstValue=punTowers+"";
            itemPunowers.secondValue="场均被推塔";
            itemPunowers.isSelect=false;
            list.add(itemPunowers);
            DataItem itemPtime  = new DataItem();
            // Same zero and seconds handling as the LOL average-duration row.
            itemPtime.firstValue=ptime==0f?"0:00":TimeUtil.formatTimestamp((long)ptime*1000L,"mm:ss");
            itemPtime.secondValue="场均时长";
            itemPtime.isSelect=false;
            list.add(itemPtime);
            DataItem itemPThait  = new DataItem();
            itemPThait.firstValue=pthanTime+"%";
            itemPThait.secondValue="时长>36min";
            itemPThait.isSelect=false;
            list.add(itemPThait);
            DataItem itemPwinTime  = new DataItem();
            itemPwinTime.firstValue=pwinTime==0f?"0:00":TimeUtil.formatTimestamp((long)(pwinTime*1000),"mm:ss");
            itemPwinTime.secondValue="平均胜利时长";
            itemPwinTime.isSelect=false;
            list.add(itemPwinTime);
            DataItem itemPloseTime  = new DataItem();
            itemPloseTime.firstValue=ploseTime==0f?"0:00":TimeUtil.formatTimestamp((long)(ploseTime*1000),"mm:ss");
            itemPloseTime.secondValue="平均失败时长";
            itemPloseTime.isSelect=false;
            list.add(itemPloseTime);
            return list;
    }

    //csgo 数据
    public List<DataItem> getCsgoTeamDatas(){
        // CSGO team rows are eight value/label pairs, all with isSelect true, starting with the
        // map count and ending with the total rounds.
        List<DataItem> list = new ArrayList<>();
        DataItem item = new DataItem();
        item.firstValue=""+matchCount;
        item.secondValue="地图总数";
        item.isSelect=true;
        list.add(item);

        DataItem item2 = new DataItem();
        item2.firstValue=win+"/"+lose;
        item2.secondValue="胜/负";
        item2.isSelect=true;
        list.add(item2);

        DataItem item4 = new DataItem();
        // adWRBlue is shown as the T-round rate here, which fits its "adWRT" alternate key.
        item4.firstValue=adWRBlue+"%";
        item4.secondValue="T回合"+StringChartEncrypt.sl;
        item4.isSelect=true;
        list.add(item4);

        DataItem item5 = new DataItem();
        item5.firstValue=adWRRed+"%";
        item5.secondValue="CT回合"+StringChartEncrypt.sl;
        item5.isSelect=true;
        list.add(item5);

        DataItem item6 = new DataItem();
        item6.firstValue=kda+"";
        item6.secondValue="KD";
        item6.isSelect=true;
        list.add(item6);

        DataItem item7 = new DataItem();
        item7.firstValue=killCount+"";
        item7.secondValue="总击杀数";
        item7.isSelect=true;
        list.add(item7);

        DataItem item8 = new DataItem();
        item8.firstValue=deathCount+"";
        item8.secondValue="总死亡数";
        item8.isSelect=true;
        list.add(item8);

        DataItem item9 = new DataItem();
        item9.firstValue=roundCount+"";
        item9.secondValue="总回合数";
        item9.isSelect=true;
        list.add(item9);
        return list;
    }

    /**
     * One section of the team-data list. itemType selects the layout: 0 is the player header, 1
     * the team stat rows, 2 the capacity comparison with teamName, 3 the hero ranking and 4 the
     * map list. Only the fields that section needs are set.
     */
    public static class DataType implements MultiItemEntity {
            public int itemType;
            public List<DataItem> list;
            public List<HeroRankingBean> heroList;//针对 DOTA LOL
            public List<BaseNode> mapList;//针对 CSGO
            public List<TeamPlayer> players;//队员 都有
            public String teamName;

            @Override
            public int getItemType() {
                return itemType;
            }
            public void setItemType(int code){
                this.itemType=code;
            }
    }

    /**
     * Generic row holder. The meaning of each value slot depends on the builder that fills it:
     * capacity rows put the label first, stat rows put it second.
     */
    public  static class DataItem{
            public String firstValue;
            public String secondValue;
            public String thirdValue;
            public boolean  isSelect;
    }

    /**
     * Returns null when there are no players, so callers must skip the header in that case rather
     * than show an empty one.
     */
    public DataType getHeadViewData(){
        DataType type=null;
        if(player!=null&&player.size()>0){
            type = new DataType();
            type.setItemType(0);
            type.players=player;
        }
        return type;
    }

    /**
     * 按赛事类型获取列表数据
     */
    public List<DataType> getRcvDataType(int sportCode) {
        // Builds the sections for one sport in a fixed order: team stats (1), capacity (2), then
        // heroes (3) for DOTA and LOL or maps (4) for CS. KOG gets only the stat section, built
        // from the LOL rows, and any other code yields an empty list.
        List<DataType> list = new ArrayList<>();
        if(sportCode==MatchEnum.DOTA.code){
            DataType type = new DataType();
            type.setItemType(1);
            type.list=getDotaTeamDatas();
            list.add(type);

            DataType typeCap = new DataType();
            typeCap.setItemType(2);
            typeCap.teamName=getCompetetionTeamName();
            typeCap.list=getDotaCapacityDatas();
            list.add(typeCap);

            DataType typeHero = new DataType();
            typeHero.setItemType(3);
            // The hero section is added even when heroList is null.
            typeHero.heroList=heroList;
            list.add(typeHero);
        }else if(sportCode==MatchEnum.CS.code){
                DataType type = new DataType();
                type.setItemType(1);
                type.list=getCsgoTeamDatas();
                list.add(type);
                DataType typeCap = new DataType();
                typeCap.setItemType(2);
                typeCap.teamName=getCompetetionTeamName();
                typeCap.list=getCsgoCapacityDatas();
                list.add(typeCap);
                DataType typeMap = new DataType();
                typeMap.setItemType(4);
                // mapData is read from the JSON key "mapData" by default because it carries no
                // annotation. The map section is added only when that list has entries. Copying it
                // into a new ArrayList yields a List<BaseNode>, which a List<MapData> cannot be
                // assigned to directly.
                if(mapData!=null&&mapData.size()>0){
                    typeMap.mapList=new ArrayList<>(mapData);
                    list.add(typeMap);
                }
        }else if(sportCode==MatchEnum.LOL.code){
            DataType  type = new DataType();
            type.setItemType(1);
            type.list=getLolTeamDatas();
            list.add(type);

            DataType typeCap = new DataType();
            typeCap.setItemType(2);
            typeCap.teamName=getCompetetionTeamName();
            typeCap.list=getDotaCapacityDatas();
            list.add(typeCap);

            DataType typeHero = new DataType();
            typeHero.setItemType(3);
            typeHero.heroList=heroList;
            list.add(typeHero);
        }else  if(sportCode==MatchEnum.KOG.code){
            DataType  type = new DataType();
            type.setItemType(1);
            type.list=getLolTeamDatas();
            list.add(type);
        }
        return  list;
    }

    /**
     * A roster entry shown in the header section. position arrives as a string and is turned into
     * a number by getPosition.
     */
    public static class TeamPlayer implements Serializable {
        @SerializedName("cnName")
        public String cnName;
        @SerializedName("enName")
        public String enName;
        @SerializedName("id")
        public Integer id;
        @SerializedName("picUrl")
        public String picUrl;
        @SerializedName("position")
        public String position;
        @SerializedName("sportId")
        public Integer sportId;
        @SerializedName("teamId")
        public Integer teamId;

        /**
         * Same name fallback as the team: Chinese name, then English name, then "".
         */
        public String getPlayerName(){
            if(!TextUtils.isEmpty(cnName)){
                return cnName;
            }else  if(!TextUtils.isEmpty(enName)) {
                return enName;
            }else{
                return "";
            }
        }
        public  int getPosition(){
            // Rewrites a null, empty or literal "null" position to "0" in the field itself before
            // parsing, so after this call the object holds "0" rather than the missing value.
            if(TextUtils.isEmpty(position)||"null".equals(position)){
               position="0";
            }
            return StringParser.parseInt(position);
        }
        /**
         * 位置 0 未知 1 上单 2 打野 3 中单 4 下路 5 辅助 6 教练
         */
        public String getPostionDes(boolean isShowShort) {
            // Maps 1 to 5 to a short role name or a numbered slot, e.g. "3" gives 中单 when
            // isShowShort is true and 三号位 when it is false. 0 gives 未知, and any value outside 0 to
            // 6 gives "".
            String des="";
            int position = getPosition();
            switch (position) {
                case 0:
                    des = "未知";
                    break;
                case 1:
                    des = isShowShort?"上单":"一号位";
                    break;
                case 2:
                    des = isShowShort?"打野":"二号位";
                    break;
                case 3:
                    des = isShowShort?"中单":"三号位";
                    break;
                case 4:
                    des = isShowShort?"ADC":"四号位";
                    break;
                case 5:
                    des = isShowShort?"辅助":"五号位";
                    break;
                case 6:
                    // A coach has no short role name, so the short form shows 未知 and only the long
                    // form says 教练.
                    des = isShowShort?"未知":"教练";  break;
                default:
                    des = "";
                    break;
            }
            return des;
        }

    }

}
