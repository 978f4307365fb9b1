/*
 * Bundles one e-sport push: a battle score block, a list of ESportPushEvent entries, the match id
 * as a string and an int sport id, all filled by Gson from keys named like the fields.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ESportPush {

    /**
     * battle 对战
     */
    @SerializedName("battle")
    private ESportBattlePush battle;

    /**
     * events 系统事件
     */
    @SerializedName("events")
    private List<ESportPushEvent> events;

    /**
     * matchId 赛事ID
     */
    @SerializedName("matchId")
    private String matchId;

    /**
     * 运动ID
     */
    @SerializedName("sportId")
    private int sportId;

    public ESportBattlePush getBattle() {
        return battle;
    }

    /**
     * Hands back the stored list itself, so changes made through it alter this object; it is null
     * when the events key was absent.
     */
    public List<ESportPushEvent> getEvents() {
        return events;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public void setBattle(ESportBattlePush battle) {
        this.battle = battle;
    }

    public void setEvents(List<ESportPushEvent> events) {
        this.events = events;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    /**
     * Labels itself MatchPush and quotes sportId even though it is an int; battle and each event
     * print through their own toString.
     */
    @Override
    public String toString() {
        return "MatchPush{" +
                "battle=" + battle +
                ", sportId='" + sportId + '\'' +
                ", matchId='" + matchId + '\'' +
                ", events=" + events +
                '}';
    }
}
