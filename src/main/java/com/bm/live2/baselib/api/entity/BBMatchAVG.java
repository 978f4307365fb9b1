/*
 * Holds a team's per-game basketball averages as sixteen text fields and hands them out with null
 * replaced by an empty string. Each setter stores its argument unchanged, null included. Each
 * getter routes its field through the private defaultValue helper on every read, so the
 * substitution happens on read rather than once on write. No value is parsed or checked, so counts
 * and percentages keep whatever text format the caller or response supplied.
 */
package com.bm.live2.baselib.api.entity;

public class BBMatchAVG {
    /**
     * All statistics are kept as String rather than numbers, so text such as "45.3%" or "45.3"
     * passes through untouched, and any arithmetic must parse it first.
     */
    private String  assistsPerGame;//助攻(场均)
    private String  blocksPerGame;//盖帽(场均)
    private String  defensiveReboundsPerGame;//防守篮板(场均)
    private String  fieldGoalPercentagePerGame;//投篮命中率(场均)
    private String  fieldGoalsPerGame;//投篮数(场均)
    private String  freeThrowPercentagePerGame;//罚球命中率(场均)
    private String  freeThrowsPerGame;//罚球(场均)
    private String  lostPointsPerGame;//场均失分
    private String  numbersOfShotsPerGame;//投射数(场均)
    private String  offensiveReboundsPerGame;//进攻篮板(场均)
    private String  pointsPerGame;//得分(场均)
    private String  reboundsPerGame;//篮板(场均)
    private String  stealsPerGame;//抢断(场均)
    private String  threePointPercentagePerGame;//三分命中率(场均)
    private String  threePointsPerGame;//三分球(场均)
    private String  turnoverPerGame;//转换球权(场均)

    public String getAssistsPerGame() {
        // Returns "" instead of null when no assists value was set, so display code can bind the
        // result directly; every getter below follows the same pattern.
        return defaultValue(assistsPerGame);
    }

    public String getBlocksPerGame() {
        return defaultValue(blocksPerGame);
    }

    public String getDefensiveReboundsPerGame() {
        return defaultValue(defensiveReboundsPerGame);
    }

    public String getFieldGoalPercentagePerGame() {
        // A percentage comes back exactly as stored; "" means no value, not zero, because
        // defaultValue never supplies a numeric fallback.
        return defaultValue(fieldGoalPercentagePerGame);
    }

    public String getFieldGoalsPerGame() {
        return defaultValue(fieldGoalsPerGame);
    }

    public String getFreeThrowPercentagePerGame() {
        return defaultValue(freeThrowPercentagePerGame);
    }

    public String getFreeThrowsPerGame() {
        return defaultValue(freeThrowsPerGame);
    }

    public String getLostPointsPerGame() {
        // An unset value yields "" rather than "0", so a caller cannot tell an empty string from a
        // missing value.
        return defaultValue(lostPointsPerGame);
    }

    public String getNumbersOfShotsPerGame() {
        return defaultValue(numbersOfShotsPerGame);
    }

    public String getOffensiveReboundsPerGame() {
        return defaultValue(offensiveReboundsPerGame);
    }

    public String getPointsPerGame() {
        return defaultValue(pointsPerGame);
    }

    public String getReboundsPerGame() {
        return defaultValue(reboundsPerGame);
    }

    public String getStealsPerGame() {
        return defaultValue(stealsPerGame);
    }

    public String getThreePointPercentagePerGame() {
        return defaultValue(threePointPercentagePerGame);
    }

    public String getThreePointsPerGame() {
        return defaultValue(threePointsPerGame);
    }

    public String getTurnoverPerGame() {
        return defaultValue(turnoverPerGame);
    }

    public void setAssistsPerGame(String assistsPerGame) {
        // Setters do no trimming or validation, and passing null clears the field so the matching
        // getter returns "" again.
        this.assistsPerGame = assistsPerGame;
    }

    public void setBlocksPerGame(String blocksPerGame) {
        this.blocksPerGame = blocksPerGame;
    }

    public void setDefensiveReboundsPerGame(String defensiveReboundsPerGame) {
        this.defensiveReboundsPerGame = defensiveReboundsPerGame;
    }

    public void setFieldGoalPercentagePerGame(String fieldGoalPercentagePerGame) {
        this.fieldGoalPercentagePerGame = fieldGoalPercentagePerGame;
    }

    public void setFieldGoalsPerGame(String fieldGoalsPerGame) {
        this.fieldGoalsPerGame = fieldGoalsPerGame;
    }

    public void setFreeThrowPercentagePerGame(String freeThrowPercentagePerGame) {
        this.freeThrowPercentagePerGame = freeThrowPercentagePerGame;
    }

    public void setFreeThrowsPerGame(String freeThrowsPerGame) {
        this.freeThrowsPerGame = freeThrowsPerGame;
    }

    public void setLostPointsPerGame(String lostPointsPerGame) {
        this.lostPointsPerGame = lostPointsPerGame;
    }

    public void setNumbersOfShotsPerGame(String numbersOfShotsPerGame) {
        this.numbersOfShotsPerGame = numbersOfShotsPerGame;
    }

    public void setOffensiveReboundsPerGame(String offensiveReboundsPerGame) {
        this.offensiveReboundsPerGame = offensiveReboundsPerGame;
    }

    public void setPointsPerGame(String pointsPerGame) {
        this.pointsPerGame = pointsPerGame;
    }

    public void setReboundsPerGame(String reboundsPerGame) {
        this.reboundsPerGame = reboundsPerGame;
    }

    public void setStealsPerGame(String stealsPerGame) {
        this.stealsPerGame = stealsPerGame;
    }

    public void setThreePointPercentagePerGame(String threePointPercentagePerGame) {
        this.threePointPercentagePerGame = threePointPercentagePerGame;
    }

    public void setThreePointsPerGame(String threePointsPerGame) {
        this.threePointsPerGame = threePointsPerGame;
    }

    public void setTurnoverPerGame(String turnoverPerGame) {
        this.turnoverPerGame = turnoverPerGame;
    }

    /**
     * Shared null-to-empty mapping for every getter: null becomes "", while any other string,
     * including "" or whitespace, is returned unchanged.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
