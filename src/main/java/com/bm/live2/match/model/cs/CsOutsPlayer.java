/*
 * One player entry in the cs match model, parsed from JSON by Gson and also used as an item of a
 * multi-type BaseRecyclerViewAdapterHelper list, where getItemType reports the itemType field.
 * Most statistics are strings. Six of them, adr, assists, deaths, fkDiff, kast and kills, are read
 * through DefaultV.orDefaultZero, and every other string getter returns the raw field, so those
 * may be null. State values such as alive, kevlar, helmet and hasDefusekit are ints that stay 0
 * when absent. Setters store their argument unchanged, so defaults are applied only on read.
 */
package com.bm.live2.match.model.cs;

import com.bm.live2.common.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class CsOutsPlayer implements MultiItemEntity {
    /**
     * Each annotation value is the JSON key for its field, so renaming a field leaves parsing
     * intact, but changing an annotation value breaks the mapping for that key.
     */
    @SerializedName("adr")
    private String adr;
    /**
     * alive is an int rather than a boolean, so Gson expects a JSON number here, and a true or
     * false value makes parsing fail.
     */
    @SerializedName("alive")
    private int    alive;
    @SerializedName("assists")
    private String assists;
    @SerializedName("assistsFlash")
    private String assistsFlash;
    @SerializedName("battleId")
    private String battleId;
    /**
     * colorIndex comes from JSON or setColorIndex and is returned unchanged, 0 when absent.
     */
    @SerializedName("colorIndex")
    private int    colorIndex;
    @SerializedName("deaths")
    private String deaths;
    @SerializedName("entryDeaths")
    private String entryDeaths;
    @SerializedName("entryKills")
    private String entryKills;
    @SerializedName("fkDiff")
    private String fkDiff;
    /**
     * hasDefusekit, helmet and kevlar are int flags whose codes are not decoded in this class;
     * each is 0 when its key is missing.
     */
    @SerializedName("hasDefusekit")
    private int    hasDefusekit;
    @SerializedName("headshot")
    private String headshot;
    /**
     * health and money are strings returned raw, so any numeric use needs a null check and a parse
     * by the caller.
     */
    @SerializedName("health")
    private String health;
    @SerializedName("helmet")
    private int    helmet;
    /**
     * id and playerId are separate keys and fields, and nothing here ties one to the other.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("kast")
    private String kast;
    @SerializedName("kdDiff")
    private String kdDiff;
    @SerializedName("kevlar")
    private int    kevlar;
    @SerializedName("kills")
    private String kills;
    @SerializedName("money")
    private String money;
    @SerializedName("multiKillRounds")
    private String multiKillRounds;
    @SerializedName("oneOnManyWins")
    private String oneOnManyWins;
    /**
     * playerCnName and playerEnName have no fallback between them; an absent one comes back null.
     */
    @SerializedName("playerCnName")
    private String playerCnName;
    @SerializedName("playerEnName")
    private String playerEnName;
    @SerializedName("playerId")
    private String playerId;
    @SerializedName("playerPicUrl")
    private String playerPicUrl;
    @SerializedName("rating20")
    private String rating20;
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("weaponBigImg")
    private String weaponBigImg;
    /**
     * weaponId is an int here while CsLogData holds a long, so a weapon id above int range fails
     * to parse into this field.
     */
    @SerializedName("weaponId")
    private int    weaponId;
    @SerializedName("weaponName")
    private String weaponName;
    @SerializedName("weaponSmallImg")
    private String weaponSmallImg;
    /**
     * itemType is both a JSON key and settable through setItemType, so entries built in code can
     * choose their view type without any JSON.
     */
    @SerializedName("itemType")
    private int    itemType;
    @SerializedName("title")
    private String title;
    /**
     * hostFlag is a primitive boolean, so it reads false when the key is absent.
     */
    @SerializedName("hostFlag")
    private boolean hostFlag;

    /**
     * adr goes through DefaultV.orDefaultZero on read; the same holds for assists, deaths, fkDiff,
     * kast and kills, and only for those six.
     */
    public String getAdr() {
        return DefaultV.orDefaultZero(adr);
    }

    public int getAlive() {
        return alive;
    }

    public String getAssists() {
        return DefaultV.orDefaultZero(assists);
    }

    /**
     * Returns the raw value with no default, so this may be null; entryDeaths, entryKills,
     * headshot, health, kdDiff, money, multiKillRounds, oneOnManyWins, rating20 and the name, id
     * and image getters behave the same way.
     */
    public String getAssistsFlash() {
        return assistsFlash;
    }

    public String getBattleId() {
        return battleId;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public String getDeaths() {
        return DefaultV.orDefaultZero(deaths);
    }

    public String getEntryDeaths() {
        return entryDeaths;
    }

    public String getEntryKills() {
        return entryKills;
    }

    public String getFkDiff() {
        return DefaultV.orDefaultZero(fkDiff);
    }

    public int getHasDefusekit() {
        return hasDefusekit;
    }

    public String getHeadshot() {
        return headshot;
    }

    public String getHealth() {
        return health;
    }

    public int getHelmet() {
        return helmet;
    }

    public String getId() {
        return id;
    }

    /**
     * Reports itemType, not a value derived from the statistics, so the adapter's view type for
     * this entry changes only through JSON or setItemType.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getKast() {
        return DefaultV.orDefaultZero(kast);
    }

    public String getKdDiff() {
        return kdDiff;
    }

    public int getKevlar() {
        return kevlar;
    }

    public String getKills() {
        return DefaultV.orDefaultZero(kills);
    }

    public String getMoney() {
        return money;
    }

    public String getMultiKillRounds() {
        return multiKillRounds;
    }

    public String getOneOnManyWins() {
        return oneOnManyWins;
    }

    public String getPlayerCnName() {
        return playerCnName;
    }

    public String getPlayerEnName() {
        return playerEnName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public String getRating20() {
        return rating20;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTitle() {
        return title;
    }

    public String getWeaponBigImg() {
        return weaponBigImg;
    }

    public int getWeaponId() {
        return weaponId;
    }

    public String getWeaponName() {
        return weaponName;
    }

    public String getWeaponSmallImg() {
        return weaponSmallImg;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public void setAlive(int alive) {
        this.alive = alive;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public void setAssistsFlash(String assistsFlash) {
        this.assistsFlash = assistsFlash;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void setDeaths(String deaths) {
        this.deaths = deaths;
    }

    public void setEntryDeaths(String entryDeaths) {
        this.entryDeaths = entryDeaths;
    }

    public void setEntryKills(String entryKills) {
        this.entryKills = entryKills;
    }

    public void setFkDiff(String fkDiff) {
        this.fkDiff = fkDiff;
    }

    public void setHasDefusekit(int hasDefusekit) {
        this.hasDefusekit = hasDefusekit;
    }

    public void setHeadshot(String headshot) {
        this.headshot = headshot;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setHelmet(int helmet) {
        this.helmet = helmet;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKast(String kast) {
        this.kast = kast;
    }

    public void setKdDiff(String kdDiff) {
        this.kdDiff = kdDiff;
    }

    public void setKevlar(int kevlar) {
        this.kevlar = kevlar;
    }

    public void setKills(String kills) {
        this.kills = kills;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMultiKillRounds(String multiKillRounds) {
        this.multiKillRounds = multiKillRounds;
    }

    public void setOneOnManyWins(String oneOnManyWins) {
        this.oneOnManyWins = oneOnManyWins;
    }

    public void setPlayerCnName(String playerCnName) {
        this.playerCnName = playerCnName;
    }

    public void setPlayerEnName(String playerEnName) {
        this.playerEnName = playerEnName;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    public void setRating20(String rating20) {
        this.rating20 = rating20;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeaponBigImg(String weaponBigImg) {
        this.weaponBigImg = weaponBigImg;
    }

    public void setWeaponId(int weaponId) {
        this.weaponId = weaponId;
    }

    public void setWeaponName(String weaponName) {
        this.weaponName = weaponName;
    }

    public void setWeaponSmallImg(String weaponSmallImg) {
        this.weaponSmallImg = weaponSmallImg;
    }

    /**
     * Prints raw fields starting with itemType, title and hostFlag, so the six defaulted
     * statistics show null here when absent, even though their getters pass them through
     * DefaultV.orDefaultZero.
     */
    @Override
    public String toString() {
        return "CsOutsPlayer{" +
                "itemType=" + itemType +
                ", title='" + title + '\'' +
                ", hostFlag=" + hostFlag +
                ", colorIndex=" + colorIndex +
                ", adr='" + adr + '\'' +
                ", alive=" + alive +
                ", assists='" + assists + '\'' +
                ", assistsFlash='" + assistsFlash + '\'' +
                ", battleId='" + battleId + '\'' +
                ", deaths='" + deaths + '\'' +
                ", entryDeaths='" + entryDeaths + '\'' +
                ", entryKills='" + entryKills + '\'' +
                ", fkDiff='" + fkDiff + '\'' +
                ", hasDefusekit=" + hasDefusekit +
                ", headshot='" + headshot + '\'' +
                ", health='" + health + '\'' +
                ", helmet=" + helmet +
                ", id='" + id + '\'' +
                ", kast='" + kast + '\'' +
                ", kdDiff='" + kdDiff + '\'' +
                ", kevlar=" + kevlar +
                ", kills='" + kills + '\'' +
                ", money='" + money + '\'' +
                ", multiKillRounds='" + multiKillRounds + '\'' +
                ", oneOnManyWins='" + oneOnManyWins + '\'' +
                ", playerCnName='" + playerCnName + '\'' +
                ", playerEnName='" + playerEnName + '\'' +
                ", playerId='" + playerId + '\'' +
                ", playerPicUrl='" + playerPicUrl + '\'' +
                ", rating20='" + rating20 + '\'' +
                ", teamId='" + teamId + '\'' +
                ", weaponBigImg='" + weaponBigImg + '\'' +
                ", weaponId=" + weaponId +
                ", weaponName='" + weaponName + '\'' +
                ", weaponSmallImg='" + weaponSmallImg + '\'' +
                '}';
    }
}
