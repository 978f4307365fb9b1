/*
 * Baseball score push that adds nothing to TennisballScore. Both constructors only delegate, and
 * the nine-argument one passes every value unchanged to the superclass.
 */
package com.bm.live2.common.im.entity;

public class BaseballScore extends TennisballScore{

    public BaseballScore() {
    }

    public BaseballScore(int matchId, int team1, int team2, int team3, String typeCode, String mqttName, int overtimeTeam1, int overtimeTeam2, int overtimeTeam3) {
        super(matchId, team1, team2, team3, typeCode, mqttName, overtimeTeam1, overtimeTeam2, overtimeTeam3);
    }
}
