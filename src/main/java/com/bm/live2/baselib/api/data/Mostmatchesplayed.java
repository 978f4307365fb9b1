/*
 * Holds one player entry of a most-matches list, with the same five fields and key mapping as the
 * goals and assists entries. The getters and setters follow the lowercase Java field names rather
 * than the JSON keys. Unset strings return null and unset numbers return zero.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * 最多比赛
 */
public class Mostmatchesplayed {

    @SerializedName("playerLogo")
    private String playerlogo;
    /**
     * A primitive int, so when the key is absent it stays 0. Its unit text is kept apart in
     * eventnumunit.
     */
    @SerializedName("eventNum")
    private int eventnum;
    @SerializedName("playerName")
    private String playername;
    @SerializedName("playerId")
    private int playerid;
    @SerializedName("eventNumUnit")
    private String eventnumunit;

    public int getEventnum() {
        return eventnum;
    }

    public String getEventnumunit() {
        return eventnumunit;
    }

    public int getPlayerid() {
        return playerid;
    }

    public String getPlayerlogo() {
        return playerlogo;
    }

    public String getPlayername() {
        return playername;
    }

    public void setEventnum(int eventnum) {
        this.eventnum = eventnum;
    }

    public void setEventnumunit(String eventnumunit) {
        this.eventnumunit = eventnumunit;
    }

    public void setPlayerid(int playerid) {
        this.playerid = playerid;
    }

    public void setPlayerlogo(String playerlogo) {
        this.playerlogo = playerlogo;
    }

    public void setPlayername(String playername) {
        this.playername = playername;
    }
}
