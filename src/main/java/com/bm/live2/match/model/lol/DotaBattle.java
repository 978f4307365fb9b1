/*
 * Holds one row of hero statistics for a team lineup, filled by Gson from the JSON keys named in
 * the @SerializedName annotations. Through MultiItemEntity, a multi-type list adapter reads
 * getItemType to pick each row's layout. Fifteen of the nineteen fields are strings kept as sent.
 * Only the five rate getters pass their field through DefaultV.orDefaultZero before returning it,
 * while toString prints every raw field. No method depends on another, so accessors can be called
 * in any order.
 */
package com.bm.live2.match.model.lol;

import com.bm.live2.common.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Implementing MultiItemEntity lets rows of this class sit in one adapter list beside other item
 * kinds, told apart only by getItemType.
 */
public class DotaBattle implements MultiItemEntity {
    /**
     * When the JSON has no itemType key, Gson leaves it 0, so every such row reports item type 0
     * to the adapter.
     */
    @SerializedName("itemType")
    private int itemType;
    /**
     * Stored and returned as given, with no range check; it is 0 when the key is absent.
     */
    @SerializedName("itemColorIndex")
    private int itemColorIndex;
    /**
     * An absent key leaves this false, so a row without hostFlag reads as not host in any
     * isHostFlag test.
     */
    @SerializedName("hostFlag")
    private boolean hostFlag;
    @SerializedName("avg")
    private String avg;
    @SerializedName("ban")
    private String ban;
    @SerializedName("gameCount")
    private String gameCount;
    @SerializedName("heroImg")
    private String heroImg;
    @SerializedName("heroName")
    private String heroName;
    @SerializedName("id")
    private String id;
    @SerializedName("kda")
    private String kda;
    @SerializedName("pick")
    private String pick;
    /**
     * An int here, while LolPlayer keeps position as a String, so comparing the two needs a
     * conversion.
     */
    @SerializedName("position")
    private int position;
    @SerializedName("roleType")
    private String roleType;
    @SerializedName("winCount")
    private String winCount;
    /**
     * The annotation, not the field name, fixes the JSON key, so the accessors can be named WRate
     * while parsing still reads adWR.
     */
    @SerializedName("adWR")
    private String adWR;//出场胜率
    @SerializedName("fiveKillRate")
    private String fiveKillRate;//五杀率
    @SerializedName("oneBloodRate")
    private String oneBloodRate;//1滴血率
    @SerializedName("oneTowerRate")
    private String oneTowerRate;//1碎甲率
    @SerializedName("tenKillRate")
    private String tenKillRate;//十杀率
    public String getAvg() {
        return avg;
    }

    public String getBan() {
        return ban;
    }


    /**
     * Returns DefaultV.orDefaultZero(fiveKillRate) rather than the field. Callers see whatever
     * that helper makes of the raw string, while the field itself, and toString, keep the raw
     * value.
     */
    public String getFiveKillRate() {
        return DefaultV.orDefaultZero(fiveKillRate);
    }

    public String getGameCount() {
        return gameCount;
    }

    public String getHeroImg() {
        return heroImg;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getId() {
        return id;
    }

    public int getItemColorIndex() {
        return itemColorIndex;
    }

    /**
     * Part of the MultiItemEntity contract; it returns the raw field with no mapping, so the
     * adapter's view types must match the server's itemType numbers exactly.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getKda() {
        return kda;
    }

    /**
     * Same DefaultV.orDefaultZero pass as getFiveKillRate, applied to oneBloodRate.
     */
    public String getOneBloodRate() {
        return DefaultV.orDefaultZero(oneBloodRate);
    }


    /**
     * Same DefaultV.orDefaultZero pass, applied to oneTowerRate.
     */
    public String getOneTowerRate() {
        return DefaultV.orDefaultZero(oneTowerRate);
    }

    public String getPick() {
        return pick;
    }

    public int getPosition() {
        return position;
    }

    public String getRoleType() {
        return roleType;
    }

    /**
     * Same DefaultV.orDefaultZero pass, applied to tenKillRate.
     */
    public String getTenKillRate() {
        return DefaultV.orDefaultZero(tenKillRate);
    }


    /**
     * Reads the adWR field through DefaultV.orDefaultZero; setWRate is its pair and writes the
     * same field.
     */
    public String getWRate() {
        return DefaultV.orDefaultZero(adWR);
    }

    public String getWinCount() {
        return winCount;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }


    public void setFiveKillRate(String fiveKillRate) {
        this.fiveKillRate = fiveKillRate;
    }

    public void setGameCount(String gameCount) {
        this.gameCount = gameCount;
    }

    public void setHeroImg(String heroImg) {
        this.heroImg = heroImg;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemColorIndex(int itemColorIndex) {
        this.itemColorIndex = itemColorIndex;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public void setOneBloodRate(String oneBloodRate) {
        this.oneBloodRate = oneBloodRate;
    }

    public void setOneTowerRate(String oneTowerRate) {
        this.oneTowerRate = oneTowerRate;
    }

    public void setPick(String pick) {
        this.pick = pick;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setTenKillRate(String tenKillRate) {
        this.tenKillRate = tenKillRate;
    }

    /**
     * Writes adWR. A later getWRate returns the orDefaultZero form of it, not this exact string.
     */
    public void setWRate(String adWR) {
        this.adWR = adWR;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    @Override
    public String toString() {
        // Prints the raw fields without DefaultV, and shows adWR under the label wRate, so a log
        // line can differ from what the rate getters return.
        return "DotaBattle{" +
                "itemType=" + itemType +
                ", itemColorIndex=" + itemColorIndex +
                ", hostFlag=" + hostFlag +
                ", avg='" + avg + '\'' +
                ", ban='" + ban + '\'' +
                ", gameCount='" + gameCount + '\'' +
                ", heroImg='" + heroImg + '\'' +
                ", heroName='" + heroName + '\'' +
                ", id='" + id + '\'' +
                ", kda='" + kda + '\'' +
                ", pick='" + pick + '\'' +
                ", position=" + position +
                ", roleType='" + roleType + '\'' +
                ", winCount='" + winCount + '\'' +
                ", wRate='" + adWR + '\'' +
                ", fiveKillRate='" + fiveKillRate + '\'' +
                ", oneBloodRate='" + oneBloodRate + '\'' +
                ", oneTowerRate='" + oneTowerRate + '\'' +
                ", tenKillRate='" + tenKillRate + '\'' +
                '}';
    }
}
