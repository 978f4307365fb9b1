/*
 * Holds one player's per-battle output for a list row, filled by Gson from JSON whose keys match
 * each @SerializedName and read back through getters and setters. It implements MultiItemEntity,
 * so a BaseRecyclerViewAdapterHelper multi-type adapter calls getItemType to choose the layout for
 * the row. Most figures arrive as strings. Some getters pass the stored string through
 * DefaultV.orDefaultZero before returning it, while the others and toString hand back the raw
 * field. DotaOutsRes gathers these rows per team in its mobaBattlePlayers list.
 */
package com.bm.live2.match.model.dota;

import com.bm.live2.common.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DotaOutsPlayer implements MultiItemEntity {

    /**
     * When a key is missing from the JSON, Gson leaves the field at its Java default, so these
     * boolean flags read false. expandSub has no logic beyond its accessors; whatever it means
     * comes from the code that reads and sets it.
     */
    @SerializedName("expandSub")
    private boolean expandSub;
    @SerializedName("hostFlag")
    private boolean hostFlag;
    @SerializedName("win")
    private boolean win;
    /**
     * An int defaults to 0 when the key is absent, so a JSON value of 0 and a missing camp look
     * the same to callers.
     */
    @SerializedName("camp")
    private int camp;
    /**
     * Ids are kept as strings. Gson's String adapter also accepts a JSON number token and keeps
     * its text, so a numeric id such as 123 arrives as "123".
     */
    @SerializedName("battleId")
    private String battleId;
    @SerializedName("heroId")
    private String heroId;
    @SerializedName("heroImg")
    private String heroImg;
    @SerializedName("id")
    private String id;
    /**
     * Stored as an int rather than a boolean, so callers test it against a number and read it
     * through getIsMvp.
     */
    @SerializedName("isMvp")
    private int isMvp;
    @SerializedName("kda")
    private String kda;
    @SerializedName("playerCnName")
    private String playerCnName;
    @SerializedName("playerEnName")
    private String playerEnName;
    @SerializedName("playerId")
    private String playerId;
    @SerializedName("playerPicUrl")
    private String playerPicUrl;
    /**
     * This field and positionx and positiony are plain ints that default to 0 when absent, and no
     * getter adjusts them.
     */
    @SerializedName("position")
    private int position;
    @SerializedName("positionx")
    private int positionx;
    @SerializedName("positiony")
    private int positiony;
    @SerializedName("respawnTimer")
    private String respawnTimer;
    /**
     * The stat fields below all hold text. Only kda, statGold, statGoldPerMin, statHeroDamage,
     * statKill, statKillSelfSoldier, statKillSoldier, statLevel, statXpPerMin, participationRate
     * and bear have getters that go through DefaultV.orDefaultZero. The rest return exactly what
     * was stored, including null.
     */
    @SerializedName("statAssists")
    private String statAssists;
    @SerializedName("statDeath")
    private String statDeath;
    @SerializedName("statGold")
    private String statGold;
    @SerializedName("statGoldPerMin")
    private String statGoldPerMin;
    @SerializedName("statGoldSpent")
    private String statGoldSpent;
    @SerializedName("statHeroDamage")
    private String statHeroDamage;
    @SerializedName("statHeroHealing")
    private String statHeroHealing;
    @SerializedName("statKill")
    private String statKill;
    @SerializedName("statKillSelfSoldier")
    private String statKillSelfSoldier;
    @SerializedName("statKillSoldier")
    private String statKillSoldier;
    @SerializedName("statLevel")
    private String statLevel;
    @SerializedName("statNetWorth")
    private String statNetWorth;
    @SerializedName("statPlayerScore")
    private String statPlayerScore;
    @SerializedName("statTowerDamage")
    private String statTowerDamage;
    @SerializedName("statXpPerMin")
    private String statXpPerMin;
    @SerializedName("summonerSpellsOne")
    private String summonerSpellsOne;
    @SerializedName("summonerSpellsOneImg")
    private String summonerSpellsOneImg;
    @SerializedName("summonerSpellsTwo")
    private String summonerSpellsTwo;
    @SerializedName("summonerSpellsTwoImg")
    private String summonerSpellsTwoImg;
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("titles")
    private String titles;
    @SerializedName("participationRate")
    private String participationRate;
    @SerializedName("bear")
    private String bear;
    /**
     * Stays null when the key is absent; otherwise Gson builds a new list from the JSON array,
     * keeping its order.
     */
    @SerializedName("equipmentImgList")
    private List<String> equipmentImgList;
    /**
     * Element type PlayerRune is deserialized per entry by Gson. The getter returns this same
     * list, so a caller that changes it changes this object.
     */
    @SerializedName("playerRuneList")
    private List<PlayerRune> playerRuneList;

    /**
     * Can come from the JSON key itemType, but setItemType overwrites it, so the value the adapter
     * sees is the last one written before it reads getItemType.
     */
    @SerializedName("itemType")
    private int itemType;

    public boolean isExpandSub() {
        return expandSub;
    }

    public void setExpandSub(boolean expandSub) {
        this.expandSub = expandSub;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public boolean isWin() {
        return win;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public int getCamp() {
        return camp;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public String getBattleId() {
        return battleId;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public String getHeroId() {
        return heroId;
    }

    public void setHeroId(String heroId) {
        this.heroId = heroId;
    }

    public String getHeroImg() {
        return heroImg;
    }

    public void setHeroImg(String heroImg) {
        this.heroImg = heroImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsMvp() {
        return isMvp;
    }

    public void setIsMvp(int isMvp) {
        this.isMvp = isMvp;
    }

    /**
     * Returns the stored kda after DefaultV.orDefaultZero rather than as-is, so the result can
     * differ from the field. setKda and toString deal only in the raw value.
     */
    public String getKda() {
        return DefaultV.orDefaultZero(kda);
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public String getPlayerCnName() {
        return playerCnName;
    }

    public void setPlayerCnName(String playerCnName) {
        this.playerCnName = playerCnName;
    }

    public String getPlayerEnName() {
        return playerEnName;
    }

    public void setPlayerEnName(String playerEnName) {
        this.playerEnName = playerEnName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionx() {
        return positionx;
    }

    public void setPositionx(int positionx) {
        this.positionx = positionx;
    }

    public int getPositiony() {
        return positiony;
    }

    public void setPositiony(int positiony) {
        this.positiony = positiony;
    }

    public String getRespawnTimer() {
        return respawnTimer;
    }

    public void setRespawnTimer(String respawnTimer) {
        this.respawnTimer = respawnTimer;
    }

    /**
     * Unlike getStatKill, this returns the raw field, so a missing assists value reaches the
     * caller as null.
     */
    public String getStatAssists() {
        return statAssists;
    }

    public void setStatAssists(String statAssists) {
        this.statAssists = statAssists;
    }

    /**
     * Returned raw, so a missing value stays null, unlike the kill and gold getters.
     */
    public String getStatDeath() {
        return statDeath;
    }

    public void setStatDeath(String statDeath) {
        this.statDeath = statDeath;
    }

    /**
     * Passes statGold through DefaultV.orDefaultZero, while getStatGoldSpent and getStatNetWorth
     * below return their fields unchanged.
     */
    public String getStatGold() {
        return DefaultV.orDefaultZero(statGold);
    }

    public void setStatGold(String statGold) {
        this.statGold = statGold;
    }

    public String getStatGoldPerMin() {
        return DefaultV.orDefaultZero(statGoldPerMin);
    }

    public void setStatGoldPerMin(String statGoldPerMin) {
        this.statGoldPerMin = statGoldPerMin;
    }

    /**
     * Raw field; no substitution for a missing value.
     */
    public String getStatGoldSpent() {
        return statGoldSpent;
    }

    public void setStatGoldSpent(String statGoldSpent) {
        this.statGoldSpent = statGoldSpent;
    }

    /**
     * Hero damage is routed through DefaultV.orDefaultZero. Hero healing and tower damage, further
     * down, are not.
     */
    public String getStatHeroDamage() {
        return DefaultV.orDefaultZero(statHeroDamage);
    }

    public void setStatHeroDamage(String statHeroDamage) {
        this.statHeroDamage = statHeroDamage;
    }

    public String getStatHeroHealing() {
        return statHeroHealing;
    }

    public void setStatHeroHealing(String statHeroHealing) {
        this.statHeroHealing = statHeroHealing;
    }

    public String getStatKill() {
        return DefaultV.orDefaultZero(statKill);
    }

    public void setStatKill(String statKill) {
        this.statKill = statKill;
    }

    /**
     * This getter and getStatKillSoldier both pass their stored text through
     * DefaultV.orDefaultZero before returning it.
     */
    public String getStatKillSelfSoldier() {
        return DefaultV.orDefaultZero(statKillSelfSoldier);
    }

    public void setStatKillSelfSoldier(String statKillSelfSoldier) {
        this.statKillSelfSoldier = statKillSelfSoldier;
    }

    public String getStatKillSoldier() {
        return DefaultV.orDefaultZero(statKillSoldier);
    }

    public void setStatKillSoldier(String statKillSoldier) {
        this.statKillSoldier = statKillSoldier;
    }

    /**
     * The level string goes through DefaultV.orDefaultZero, so callers receive that call's result,
     * not necessarily the stored field.
     */
    public String getStatLevel() {
        return DefaultV.orDefaultZero(statLevel);
    }

    public void setStatLevel(String statLevel) {
        this.statLevel = statLevel;
    }

    /**
     * Net worth, player score and tower damage are returned exactly as stored.
     */
    public String getStatNetWorth() {
        return statNetWorth;
    }

    public void setStatNetWorth(String statNetWorth) {
        this.statNetWorth = statNetWorth;
    }

    public String getStatPlayerScore() {
        return statPlayerScore;
    }

    public void setStatPlayerScore(String statPlayerScore) {
        this.statPlayerScore = statPlayerScore;
    }

    public String getStatTowerDamage() {
        return statTowerDamage;
    }

    public void setStatTowerDamage(String statTowerDamage) {
        this.statTowerDamage = statTowerDamage;
    }

    /**
     * XP per minute is routed through DefaultV.orDefaultZero, as is gold per minute.
     */
    public String getStatXpPerMin() {
        return DefaultV.orDefaultZero(statXpPerMin);
    }

    public void setStatXpPerMin(String statXpPerMin) {
        this.statXpPerMin = statXpPerMin;
    }

    /**
     * The two spell names and their image fields are plain strings returned unchanged and stay
     * null when absent.
     */
    public String getSummonerSpellsOne() {
        return summonerSpellsOne;
    }

    public void setSummonerSpellsOne(String summonerSpellsOne) {
        this.summonerSpellsOne = summonerSpellsOne;
    }

    public String getSummonerSpellsOneImg() {
        return summonerSpellsOneImg;
    }

    public void setSummonerSpellsOneImg(String summonerSpellsOneImg) {
        this.summonerSpellsOneImg = summonerSpellsOneImg;
    }

    public String getSummonerSpellsTwo() {
        return summonerSpellsTwo;
    }

    public void setSummonerSpellsTwo(String summonerSpellsTwo) {
        this.summonerSpellsTwo = summonerSpellsTwo;
    }

    public String getSummonerSpellsTwoImg() {
        return summonerSpellsTwoImg;
    }

    public void setSummonerSpellsTwoImg(String summonerSpellsTwoImg) {
        this.summonerSpellsTwoImg = summonerSpellsTwoImg;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    /**
     * Returns the stored list itself, not a copy, and may be null.
     */
    public List<String> getEquipmentImgList() {
        return equipmentImgList;
    }

    public void setEquipmentImgList(List<String> equipmentImgList) {
        this.equipmentImgList = equipmentImgList;
    }

    /**
     * Routed through DefaultV.orDefaultZero like the other rate and stat getters listed at the
     * field block.
     */
    public String getParticipationRate() {
        return DefaultV.orDefaultZero(participationRate);
    }

    public void setParticipationRate(String participationRate) {
        this.participationRate = participationRate;
    }

    /**
     * bear is stored as text and returned through DefaultV.orDefaultZero.
     */
    public String getBear() {
        return DefaultV.orDefaultZero(bear);
    }

    public void setBear(String bear) {
        this.bear = bear;
    }

    public List<PlayerRune> getPlayerRuneList() {
        return playerRuneList;
    }

    public void setPlayerRuneList(List<PlayerRune> playerRuneList) {
        this.playerRuneList = playerRuneList;
    }

    /**
     * Overrides any itemType read from JSON. If it changes after the adapter has bound the row,
     * the new layout applies only when the adapter reads getItemType again.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        // Prints the raw fields, not getter results, so a stat whose getter substitutes a value
        // still prints here as stored, possibly null.
        return "DotaOutsPlayer{" +
                "itemType=" + itemType +
                ", expandSub=" + expandSub +
                ", hostFlag=" + hostFlag +
                ", win=" + win +
                ", camp=" + camp +
                ", battleId='" + battleId + '\'' +
                ", heroId='" + heroId + '\'' +
                ", heroImg='" + heroImg + '\'' +
                ", id='" + id + '\'' +
                ", isMvp=" + isMvp +
                ", kda='" + kda + '\'' +
                ", playerCnName='" + playerCnName + '\'' +
                ", playerEnName='" + playerEnName + '\'' +
                ", playerId='" + playerId + '\'' +
                ", playerPicUrl='" + playerPicUrl + '\'' +
                ", position=" + position +
                ", positionx=" + positionx +
                ", positiony=" + positiony +
                ", respawnTimer='" + respawnTimer + '\'' +
                ", statAssists='" + statAssists + '\'' +
                ", statDeath='" + statDeath + '\'' +
                ", statGold='" + statGold + '\'' +
                ", statGoldPerMin='" + statGoldPerMin + '\'' +
                ", statGoldSpent='" + statGoldSpent + '\'' +
                ", statHeroDamage='" + statHeroDamage + '\'' +
                ", statHeroHealing='" + statHeroHealing + '\'' +
                ", statKill='" + statKill + '\'' +
                ", statKillSelfSoldier='" + statKillSelfSoldier + '\'' +
                ", statKillSoldier='" + statKillSoldier + '\'' +
                ", statLevel='" + statLevel + '\'' +
                ", statNetWorth='" + statNetWorth + '\'' +
                ", statPlayerScore='" + statPlayerScore + '\'' +
                ", statTowerDamage='" + statTowerDamage + '\'' +
                ", statXpPerMin='" + statXpPerMin + '\'' +
                ", summonerSpellsOne='" + summonerSpellsOne + '\'' +
                ", summonerSpellsOneImg='" + summonerSpellsOneImg + '\'' +
                ", summonerSpellsTwo='" + summonerSpellsTwo + '\'' +
                ", summonerSpellsTwoImg='" + summonerSpellsTwoImg + '\'' +
                ", teamId='" + teamId + '\'' +
                ", titles='" + titles + '\'' +
                ", equipmentImgList=" + equipmentImgList +
                ", participationRate='" + participationRate + '\'' +
                ", bear='" + bear + '\'' +
                ", playerRuneList=" + playerRuneList +
                '}';
    }
}
