/*
 * Describes a single timeline event inside FootballMatchEventProgress.list. It covers the event's
 * id, match phase, the score and sub-score text, a status code and name, the team code, the
 * minutes played and stoppage minutes, the event type id and name, and three integer slots x, y
 * and xy. All fields are package-private and are read and written only through trivial accessors,
 * without validation.
 */
package com.bm.live2.baselib.api.data;

public class FootballMatchEventProgressList {

    int id;

    String phase;

    String scores;

    int statusCode;

    String statusName;

    String subScore;

    int team;

    /**
     * Stoppage minutes recorded on this event. It is separate from the match-level timeInjury in
     * FootballMatchEventProgress.
     */
    int timeInjury;

    int timePlayed;

    int typeId;

    String typeName;

    /**
     * Unlike the other integer fields, x and y have no initializer.
     */
    int x;

    /**
     * The explicit 0 equals Java's default for int, so a new instance reads 0 here whether or not
     * the field is set.
     */
    int xy = 0;

    int y;

    public int getId() {
        return id;
    }


    public String getPhase() {
        return phase;
    }


    public String getScores() {
        return scores;
    }


    public int getStatusCode() {
        return statusCode;
    }


    public String getStatusName() {
        return statusName;
    }


    public String getSubScore() {
        return subScore;
    }


    public int getTeam() {
        return team;
    }


    public int getTimeInjury() {
        return timeInjury;
    }


    public int getTimePlayed() {
        return timePlayed;
    }


    public int getTypeId() {
        return typeId;
    }


    public String getTypeName() {
        return typeName;
    }


    public int getX() {
        return x;
    }

    public int getXy() {
        return xy;
    }


    public int getY() {
        return y;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void setPhase(String phase) {
        this.phase = phase;
    }


    public void setScores(String scores) {
        this.scores = scores;
    }


    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }


    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }


    public void setSubScore(String subScore) {
        this.subScore = subScore;
    }


    public void setTeam(int team) {
        this.team = team;
    }


    public void setTimeInjury(int timeInjury) {
        this.timeInjury = timeInjury;
    }


    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }


    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }


    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    public void setX(int x) {
        this.x = x;
    }

    public void setXy(int xy) {
        this.xy = xy;
    }


    public void setY(int y) {
        this.y = y;
    }
}
