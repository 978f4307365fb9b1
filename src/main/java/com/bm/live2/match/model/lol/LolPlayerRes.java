/*
 * Groups the players of one match into home and away lists of LolPlayer, plus an int position, all
 * as parsed by Gson with no further handling.
 */
package com.bm.live2.match.model.lol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LolPlayerRes {
    /**
     * Both lists are null, not empty, when their key is missing, and their getters return the live
     * references.
     */
    @SerializedName("home")
    private List<LolPlayer> home;
    @SerializedName("away")
    private List<LolPlayer> away;
    @SerializedName("position")
    private int position;

    public List<LolPlayer> getAway() {
        return away;
    }

    public List<LolPlayer> getHome() {
        return home;
    }

    public int getPosition() {
        return position;
    }

    public void setAway(List<LolPlayer> away) {
        this.away = away;
    }

    public void setHome(List<LolPlayer> home) {
        this.home = home;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Prints both lists through LolPlayer.toString under the prefix LolPlayerResV2.
        return "LolPlayerResV2{" +
                "home=" + home +
                ", away=" + away +
                ", position=" + position +
                '}';
    }
}
