/*
 * Holds one marker on a match event progress bar. It carries the event's minute, its type id and
 * name, the team it belongs to, and up to two players with name, English name, picture and shirt
 * number. It also carries an icon key, a score string and a status code. timeX is a float slot
 * with no source field of its own, so it is set through setTimeX. The class is plain mutable state
 * with a toString for logging.
 */
package com.bm.live2.baselib.api.data;

public class FootballMatchEventProgressBarBean {

    /**
     * Kept as a string key rather than an int code, so comparisons against it must use string
     * equality.
     */
    private String iconType;
    /**
     * Whole-number event time. Any position along the bar derived from it is stored separately in
     * timeX.
     */
    private int time;
    private int typeId;
    private String typeName;
    private String playerName;
    private String content;
    private int id;
    /**
     * Integer team code. Nothing here ties it to a home or away id.
     */
    private int team;
    private String playerUrl;
    private String playerNum;
    /**
     * Second-player fields mirror the first-player fields. They stay null for events that involve
     * one player.
     */
    private String playerName2;
    private String playerUrl2;
    private String playerNum2;
    private String playerEnName;
    private String playerEnName2;
    /**
     * The score as text, in whatever form the event data provides.
     */
    private String scores;
    private int statusCode;
    /**
     * Horizontal placement of the marker. It is not derived in this class; whoever lays out the
     * bar fills it via setTimeX.
     */
    private float timeX;

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public void setPlayerUrl(String playerUrl) {
        this.playerUrl = playerUrl;
    }

    public String getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(String playerNum) {
        this.playerNum = playerNum;
    }

    public String getPlayerName2() {
        return playerName2;
    }

    public void setPlayerName2(String playerName2) {
        this.playerName2 = playerName2;
    }

    public String getPlayerUrl2() {
        return playerUrl2;
    }

    public void setPlayerUrl2(String playerUrl2) {
        this.playerUrl2 = playerUrl2;
    }

    public String getPlayerNum2() {
        return playerNum2;
    }

    public void setPlayerNum2(String playerNum2) {
        this.playerNum2 = playerNum2;
    }

    public String getPlayerEnName() {
        return playerEnName;
    }

    public void setPlayerEnName(String playerEnName) {
        this.playerEnName = playerEnName;
    }

    public String getPlayerEnName2() {
        return playerEnName2;
    }

    public void setPlayerEnName2(String playerEnName2) {
        this.playerEnName2 = playerEnName2;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public float getTimeX() {
        return timeX;
    }

    public void setTimeX(float timeX) {
        this.timeX = timeX;
    }

    /**
     * Lists every field except timeX, so a logged marker does not show its placement.
     */
    @Override

    public String toString() {
        return "FootballMatchEventProgressBarBean{" +
                "id=" + id +
                ", iconType='" + iconType + '\'' +
                ", time=" + time +
                ", content='" + content + '\'' +
                ", typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", team=" + team +
                ", playerUrl='" + playerUrl + '\'' +
                ", playerNum='" + playerNum + '\'' +
                ", playerName='" + playerName + '\'' +
                ", playerName2='" + playerName2 + '\'' +
                ", playerUrl2='" + playerUrl2 + '\'' +
                ", playerNum2='" + playerNum2 + '\'' +
                ", playerEnName='" + playerEnName + '\'' +
                ", playerEnName2='" + playerEnName2 + '\'' +
                ", scores='" + scores + '\'' +
                ", statusCode=" + statusCode +
                '}';
    }

}
