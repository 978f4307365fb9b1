/*
 * Holds one player's statistics line: identity fields (id, names, alias, picture, country,
 * division, position, side, status) and counters and rates for kills, death, assists, damage, bear
 * damage, gold, soldiers and wins. Gson fills each field from the JSON key in its annotation.
 * Apart from playerId, side and status, every value is a String kept exactly as sent, with no
 * parsing, defaults or range checks. Unlike DotaBattle, no getter here applies DefaultV, so absent
 * keys reach callers as null. Each accessor touches only its own field, in any order.
 */
package com.bm.live2.match.model.lol;

import com.google.gson.annotations.SerializedName;

/**
 * Not a MultiItemEntity, so it does not go straight into a multi-type adapter; it is reached
 * through the home and away lists of LolPlayerRes.
 */
public class LolPlayer {
    /**
     * A primitive long, so the JSON value must be numeric and fit in a long. It becomes 0 when the
     * key is absent.
     */
    @SerializedName("playerId")
    private long playerId;
    @SerializedName("alias")
    private String alias;
    @SerializedName("apr")
    private String apr;
    /**
     * The annotation fixes the key adSynthWR, while the accessors are named SynthWRate and
     * toString labels it synthWRate. Renaming the accessors therefore does not affect parsing.
     */
    @SerializedName("adSynthWR")
    private String adSynthWR;
    @SerializedName("assists")
    private String assists;
    /**
     * The plain, Avg and Min variants of bearDamage, damage and goldPer, and the two soldier
     * values, are separate server values. Nothing in this class derives one from another, so each
     * must arrive in the JSON to be non-null.
     */
    @SerializedName("bearDamage")
    private String bearDamage;
    @SerializedName("bearDamageAvg")
    private String bearDamageAvg;
    @SerializedName("bearDamageMin")
    private String bearDamageMin;
    @SerializedName("country")
    private String country;
    @SerializedName("damage")
    private String damage;
    @SerializedName("damageAvg")
    private String damageAvg;
    @SerializedName("damageMin")
    private String damageMin;
    @SerializedName("damageRate")
    private String damageRate;
    @SerializedName("death")
    private String death;
    @SerializedName("division")
    private String division;
    @SerializedName("dpr")
    private String dpr;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("games")
    private String games;
    @SerializedName("goldPer")
    private String goldPer;
    @SerializedName("goldPerAvg")
    private String goldPerAvg;
    @SerializedName("goldPerMin")
    private String goldPerMin;
    @SerializedName("kills")
    private String kills;
    @SerializedName("kpr")
    private String kpr;
    @SerializedName("lose")
    private String lose;
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("playerPicUrl")
    private String playerPicUrl;
    /**
     * A String here, while DotaBattle and LolPlayerRes hold position as an int, so matching them
     * needs a conversion.
     */
    @SerializedName("position")
    private String position;
    /**
     * An int that defaults to 0 when missing; what each value means is decided outside this class.
     */
    @SerializedName("side")
    private int side;
    @SerializedName("soldierAvg")
    private String soldierAvg;
    @SerializedName("soldierMin")
    private String soldierMin;
    /**
     * Same as side: an int that is 0 when absent, with its values interpreted by the caller.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("warRate")
    private String warRate;
    @SerializedName("win")
    private String win;

    /**
     * Like every String getter here, it returns the field untouched, so null, empty or non-numeric
     * text reaches the caller unchanged.
     */
    public String getAlias() {
        return alias;
    }

    public String getApr() {
        return apr;
    }

    public String getAssists() {
        return assists;
    }

    public String getBearDamage() {
        return bearDamage;
    }

    public String getBearDamageAvg() {
        return bearDamageAvg;
    }

    public String getBearDamageMin() {
        return bearDamageMin;
    }

    public String getCountry() {
        return country;
    }

    public String getDamage() {
        return damage;
    }

    public String getDamageAvg() {
        return damageAvg;
    }

    public String getDamageMin() {
        return damageMin;
    }

    public String getDamageRate() {
        return damageRate;
    }

    public String getDeath() {
        return death;
    }

    public String getDivision() {
        return division;
    }

    public String getDpr() {
        return dpr;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGames() {
        return games;
    }

    public String getGoldPer() {
        return goldPer;
    }

    public String getGoldPerAvg() {
        return goldPerAvg;
    }

    public String getGoldPerMin() {
        return goldPerMin;
    }

    public String getKills() {
        return kills;
    }

    public String getKpr() {
        return kpr;
    }

    public String getLose() {
        return lose;
    }

    /**
     * Returns a primitive, so a missing id yields 0 rather than null, and two players both lacking
     * the key share id 0.
     */
    public long getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public String getPosition() {
        return position;
    }

    public int getSide() {
        return side;
    }

    public String getSoldierAvg() {
        return soldierAvg;
    }

    public String getSoldierMin() {
        return soldierMin;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads adSynthWR with no DefaultV step, unlike the rate getters in DotaBattle, so an absent
     * value comes back as null.
     */
    public String getSynthWRate() {
        return adSynthWR;
    }

    public String getWarRate() {
        return warRate;
    }

    public String getWin() {
        return win;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public void setBearDamage(String bearDamage) {
        this.bearDamage = bearDamage;
    }

    public void setBearDamageAvg(String bearDamageAvg) {
        this.bearDamageAvg = bearDamageAvg;
    }

    public void setBearDamageMin(String bearDamageMin) {
        this.bearDamageMin = bearDamageMin;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public void setDamageAvg(String damageAvg) {
        this.damageAvg = damageAvg;
    }

    public void setDamageMin(String damageMin) {
        this.damageMin = damageMin;
    }

    public void setDamageRate(String damageRate) {
        this.damageRate = damageRate;
    }

    public void setDeath(String death) {
        this.death = death;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setDpr(String dpr) {
        this.dpr = dpr;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGames(String games) {
        this.games = games;
    }

    public void setGoldPer(String goldPer) {
        this.goldPer = goldPer;
    }

    public void setGoldPerAvg(String goldPerAvg) {
        this.goldPerAvg = goldPerAvg;
    }

    public void setGoldPerMin(String goldPerMin) {
        this.goldPerMin = goldPerMin;
    }

    public void setKills(String kills) {
        this.kills = kills;
    }

    public void setKpr(String kpr) {
        this.kpr = kpr;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setSoldierAvg(String soldierAvg) {
        this.soldierAvg = soldierAvg;
    }

    public void setSoldierMin(String soldierMin) {
        this.soldierMin = soldierMin;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Writes the adSynthWR field that getSynthWRate reads.
     */
    public void setSynthWRate(String adSynthWR) {
        this.adSynthWR = adSynthWR;
    }

    public void setWarRate(String warRate) {
        this.warRate = warRate;
    }

    public void setWin(String win) {
        this.win = win;
    }

    @Override
    public String toString() {
        // Logs under the prefix LolPlayerV2. It labels playerId as id in quotes and adSynthWR as
        // synthWRate, and prints soldierMin without quotes.
        return "LolPlayerV2{" +
                "id='" + playerId + '\'' +
                ", alias='" + alias + '\'' +
                ", apr='" + apr + '\'' +
                ", assists='" + assists + '\'' +
                ", bearDamage='" + bearDamage + '\'' +
                ", bearDamageAvg='" + bearDamageAvg + '\'' +
                ", bearDamageMin='" + bearDamageMin + '\'' +
                ", country='" + country + '\'' +
                ", damage='" + damage + '\'' +
                ", damageAvg='" + damageAvg + '\'' +
                ", damageMin='" + damageMin + '\'' +
                ", damageRate='" + damageRate + '\'' +
                ", death='" + death + '\'' +
                ", division='" + division + '\'' +
                ", dpr='" + dpr + '\'' +
                ", fullName='" + fullName + '\'' +
                ", games='" + games + '\'' +
                ", goldPer='" + goldPer + '\'' +
                ", goldPerAvg='" + goldPerAvg + '\'' +
                ", goldPerMin='" + goldPerMin + '\'' +
                ", kills='" + kills + '\'' +
                ", kpr='" + kpr + '\'' +
                ", lose='" + lose + '\'' +
                ", playerName='" + playerName + '\'' +
                ", playerPicUrl='" + playerPicUrl + '\'' +
                ", position='" + position + '\'' +
                ", side=" + side +
                ", soldierAvg='" + soldierAvg + '\'' +
                ", soldierMin=" + soldierMin +
                ", status=" + status +
                ", synthWRate='" + adSynthWR + '\'' +
                ", warRate='" + warRate + '\'' +
                ", win='" + win + '\'' +
                '}';
    }
}
