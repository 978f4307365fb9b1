/*
 * Carries a football match statistics push, in which every counted metric, from passes and
 * possession to cards and throw-ins, is a ScoreBean read by Gson under its own key. The class adds
 * only mqttName and a time string as plain values, and takes the match, sport and message metadata
 * from PushBean. Accessors store and return references unchanged, so a metric absent from the
 * payload reads as null and each must be guarded before use. toString chains super.toString, so
 * the full PushBean metadata is printed before the metrics.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class FootballStatisticsSoccer extends PushBean {


    /**
     * Every metric field below shares the ScoreBean type, so rendering code can treat them alike.
     * None has a default, so each stays null until Gson or a setter fills it.
     */
    @SerializedName("accuratePasses")
    private ScoreBean accuratePasses;
    @SerializedName("aerialsWon")
    private ScoreBean aerialsWon;
    @SerializedName("attack")
    private ScoreBean attack;
    @SerializedName("bigChances")
    private ScoreBean bigChances;
    @SerializedName("clearances")
    private ScoreBean clearances;
    @SerializedName("cornerKicks")
    private ScoreBean cornerKicks;
    @SerializedName("crosses")
    private ScoreBean crosses;
    @SerializedName("crossesSuccess")
    private ScoreBean crossesSuccess;
    @SerializedName("dangerAttack")
    private ScoreBean dangerAttack;
    @SerializedName("fouls")
    private ScoreBean fouls;
    @SerializedName("freeKicks")
    private ScoreBean freeKicks;
    @SerializedName("goalKicks")
    private ScoreBean goalKicks;
    @SerializedName("longBalls")
    private ScoreBean longBalls;
    @SerializedName("longBallsSuccess")
    private ScoreBean longBallsSuccess;
    /**
     * Stored and returned as is; apart from toString, nothing in this class reads it.
     */
    @SerializedName("mqttName")
    private String mqttName;
    @SerializedName("pass")
    private ScoreBean pass;
    @SerializedName("possession")
    private ScoreBean possession;
    @SerializedName("redCards")
    private ScoreBean redCards;
    @SerializedName("shootOffGoal")
    private ScoreBean shootOffGoal;
    @SerializedName("shootOnGoal")
    private ScoreBean shootOnGoal;
    @SerializedName("throwIns")
    private ScoreBean throwIns;
    /**
     * Kept as the raw string from the payload; no parsing or format check happens here.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("yellowCards")
    private ScoreBean yellowCards;


    /**
     * Getters hand out the stored ScoreBean reference itself, not a copy.
     */
    public ScoreBean getAccuratePasses() {
        return accuratePasses;
    }

    public ScoreBean getAerialsWon() {
        return aerialsWon;
    }

    public ScoreBean getAttack() {
        return attack;
    }

    public ScoreBean getBigChances() {
        return bigChances;
    }

    public ScoreBean getClearances() {
        return clearances;
    }

    public ScoreBean getCornerKicks() {
        return cornerKicks;
    }

    public ScoreBean getCrosses() {
        return crosses;
    }

    public ScoreBean getCrossesSuccess() {
        return crossesSuccess;
    }

    public ScoreBean getDangerAttack() {
        return dangerAttack;
    }

    public ScoreBean getFouls() {
        return fouls;
    }

    public ScoreBean getFreeKicks() {
        return freeKicks;
    }

    public ScoreBean getGoalKicks() {
        return goalKicks;
    }

    public ScoreBean getLongBalls() {
        return longBalls;
    }

    public ScoreBean getLongBallsSuccess() {
        return longBallsSuccess;
    }

    /**
     * Restates PushBean.getMatchId: the same inherited field is returned.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    public String getMqttName() {
        return mqttName;
    }

    public ScoreBean getPass() {
        return pass;
    }

    public ScoreBean getPossession() {
        return possession;
    }

    public ScoreBean getRedCards() {
        return redCards;
    }

    public ScoreBean getShootOffGoal() {
        return shootOffGoal;
    }

    public ScoreBean getShootOnGoal() {
        return shootOnGoal;
    }

    public ScoreBean getThrowIns() {
        return throwIns;
    }

    public String getTime() {
        return time;
    }

    public ScoreBean getYellowCards() {
        return yellowCards;
    }

    /**
     * Setters replace the stored reference with no null or range checks, so passing null clears a
     * metric.
     */
    public void setAccuratePasses(ScoreBean accuratePasses) {
        this.accuratePasses = accuratePasses;
    }

    public void setAerialsWon(ScoreBean aerialsWon) {
        this.aerialsWon = aerialsWon;
    }

    public void setAttack(ScoreBean attack) {
        this.attack = attack;
    }

    public void setBigChances(ScoreBean bigChances) {
        this.bigChances = bigChances;
    }

    public void setClearances(ScoreBean clearances) {
        this.clearances = clearances;
    }

    public void setCornerKicks(ScoreBean cornerKicks) {
        this.cornerKicks = cornerKicks;
    }

    public void setCrosses(ScoreBean crosses) {
        this.crosses = crosses;
    }

    public void setCrossesSuccess(ScoreBean crossesSuccess) {
        this.crossesSuccess = crossesSuccess;
    }

    public void setDangerAttack(ScoreBean dangerAttack) {
        this.dangerAttack = dangerAttack;
    }

    public void setFouls(ScoreBean fouls) {
        this.fouls = fouls;
    }

    public void setFreeKicks(ScoreBean freeKicks) {
        this.freeKicks = freeKicks;
    }

    public void setGoalKicks(ScoreBean goalKicks) {
        this.goalKicks = goalKicks;
    }

    public void setLongBalls(ScoreBean longBalls) {
        this.longBalls = longBalls;
    }

    public void setLongBallsSuccess(ScoreBean longBallsSuccess) {
        this.longBallsSuccess = longBallsSuccess;
    }

    /**
     * Writes the inherited matchId field; behaviour matches PushBean.setMatchId.
     */
    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    public void setPass(ScoreBean pass) {
        this.pass = pass;
    }

    public void setPossession(ScoreBean possession) {
        this.possession = possession;
    }

    public void setRedCards(ScoreBean redCards) {
        this.redCards = redCards;
    }

    public void setShootOffGoal(ScoreBean shootOffGoal) {
        this.shootOffGoal = shootOffGoal;
    }

    public void setShootOnGoal(ScoreBean shootOnGoal) {
        this.shootOnGoal = shootOnGoal;
    }

    public void setThrowIns(ScoreBean throwIns) {
        this.throwIns = throwIns;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setYellowCards(ScoreBean yellowCards) {
        this.yellowCards = yellowCards;
    }

    /**
     * Prints PushBean's own toString first, then the metrics in a fixed order that differs from
     * the field order. A new metric field has to be appended here by hand, or it will not show up
     * in the output.
     */
    @Override
    public String toString() {
        return new StringBuilder("FootballStatisticsSoccer{")
                .append(super.toString())
                .append(", shootOnGoal=").append(shootOnGoal)
                .append(", attack=").append(attack)
                .append(", mqttName='").append(mqttName).append('\'')
                .append(", possession=").append(possession)
                .append(", cornerKicks=").append(cornerKicks)
                .append(", time='").append(time).append('\'')
                .append(", yellowCards=").append(yellowCards)
                .append(", shootOffGoal=").append(shootOffGoal)
                .append(", redCards=").append(redCards)
                .append(", dangerAttack=").append(dangerAttack)
                .append(", pass=").append(pass)
                .append(", fouls=").append(fouls)
                .append(", freeKicks=").append(freeKicks)
                .append(", goalKicks=").append(goalKicks)
                .append(", bigChances=").append(bigChances)
                .append(", accuratePasses=").append(accuratePasses)
                .append(", longBalls=").append(longBalls)
                .append(", longBallsSuccess=").append(longBallsSuccess)
                .append(", crosses=").append(crosses)
                .append(", crossesSuccess=").append(crossesSuccess)
                .append(", clearances=").append(clearances)
                .append(", aerialsWon=").append(aerialsWon)
                .append(", throwIns=").append(throwIns)
                .append('}').toString();
    }
}
