/*
 * Gson fills the annotated stats. It also maps unannotated fields by their own names, so order,
 * orderIndex and orderStatue are set from JSON only if keys with those names appear; otherwise
 * they stay 0 until code calls the setters. Every field has a getter and setter, so the header row
 * can be built in code. getItemType gives MultiItemEntity the row type the list adapter uses to
 * pick a layout.
 */
package com.bm.live2.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A basketball team's player with his season stats (Gson). Item type 1 is the table header row
 * (it carries the sort column orderIndex and its state orderStatue), 2 a player; order is the sort key
 * the fragment computes from the chosen column.
 */
public class TeamDataPlayer implements Serializable, MultiItemEntity {
    /**
     * Gson builds the object through the implicit no-argument constructor, so this initializer
     * runs and every parsed player is type 2 unless the JSON has an itemType key.
     */
    @SerializedName("itemType")
    private int itemType = 2;
    @SerializedName("playerId")
    private int playerId;
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("playerAvatar")
    private String playerAvatar;
    /**
     * Boxed, so a missing age is null rather than 0; unboxing it unchecked throws
     * NullPointerException.
     */
    @SerializedName("playerAge")
    private Integer playerAge;
    @SerializedName("position")
    private String position;
    @SerializedName("shirtNumber")
    private String shirtNumber;
    @SerializedName("matches")
    private int matches;
    /**
     * Text, unlike the other stats, so comparing it numerically needs parsing first, and it is
     * null when the key is absent.
     */
    @SerializedName("minutesPlayed")
    private String minutesPlayed;
    /**
     * The per-player stats are floats so fractional values such as 12.5 parse as sent. A missing
     * key reads as 0, the same as a real zero.
     */
    @SerializedName("points")
    private float points;
    @SerializedName("rebounds")
    private float rebounds;
    @SerializedName("assists")
    private float assists;
    @SerializedName("blocks")
    private float blocks;
    @SerializedName("steals")
    private float steals;
    @SerializedName("turnovers")
    private float turnovers;
    @SerializedName("personalFouls")
    private float personalFouls;
    @SerializedName("fieldGoalsMade")
    private float fieldGoalsMade;
    @SerializedName("threePointersMade")
    private float threePointersMade;
    @SerializedName("freeThrowsMade")
    private float freeThrowsMade;
    @SerializedName("doubleDoubles")
    private float doubleDoubles;
    /**
     * An int, unlike the float doubleDoubles beside it, so only whole numbers fit this field.
     */
    @SerializedName("tripleDoubles")
    private int tripleDoubles;
    /**
     * Because it is a float, one field can carry any stat column. Float columns copy across as
     * they are, and the int columns matches and tripleDoubles convert exactly for small values,
     * e.g. 82 becomes 82.0.
     */
    private float order;
    /**
     * Both default to 0, and setOrderIndex and setOrderStatue are the only way code changes them.
     * Nothing here ties them to order, so the caller must keep the three in step.
     */
    private int orderIndex;
    private int orderStatue;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerAvatar() {
        return playerAvatar;
    }

    public void setPlayerAvatar(String playerAvatar) {
        this.playerAvatar = playerAvatar;
    }

    public Integer getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(Integer playerAge) {
        this.playerAge = playerAge;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public int getMatches() {
        return matches;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public String getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(String minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public float getPoints() {
        return points;
    }

    public void setPoints(float points) {
        this.points = points;
    }

    public float getRebounds() {
        return rebounds;
    }

    public void setRebounds(float rebounds) {
        this.rebounds = rebounds;
    }

    public float getAssists() {
        return assists;
    }

    public void setAssists(float assists) {
        this.assists = assists;
    }

    public float getBlocks() {
        return blocks;
    }

    public void setBlocks(float blocks) {
        this.blocks = blocks;
    }

    public float getSteals() {
        return steals;
    }

    public void setSteals(float steals) {
        this.steals = steals;
    }

    public float getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(float turnovers) {
        this.turnovers = turnovers;
    }

    public float getPersonalFouls() {
        return personalFouls;
    }

    public void setPersonalFouls(float personalFouls) {
        this.personalFouls = personalFouls;
    }

    public float getFieldGoalsMade() {
        return fieldGoalsMade;
    }

    public void setFieldGoalsMade(float fieldGoalsMade) {
        this.fieldGoalsMade = fieldGoalsMade;
    }

    public float getThreePointersMade() {
        return threePointersMade;
    }

    public void setThreePointersMade(float threePointersMade) {
        this.threePointersMade = threePointersMade;
    }

    public float getFreeThrowsMade() {
        return freeThrowsMade;
    }

    public void setFreeThrowsMade(float freeThrowsMade) {
        this.freeThrowsMade = freeThrowsMade;
    }

    public float getDoubleDoubles() {
        return doubleDoubles;
    }

    public void setDoubleDoubles(float doubleDoubles) {
        this.doubleDoubles = doubleDoubles;
    }

    public int getTripleDoubles() {
        return tripleDoubles;
    }

    public void setTripleDoubles(int tripleDoubles) {
        this.tripleDoubles = tripleDoubles;
    }

    /**
     * Returns the key exactly as last set, with no recomputation from the stats. Changing a stat
     * leaves it stale until setOrder runs again.
     */
    public float getOrder() {
        return order;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getOrderStatue() {
        return orderStatue;
    }

    public void setOrderStatue(int orderStatue) {
        this.orderStatue = orderStatue;
    }

}
