/*
 * Groups DotaPlayer entries under one int position, both filled by Gson. position reads 0 and
 * players null when their keys are absent.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DotaPlayerRes {

    @SerializedName("position")
    private int position;
    @SerializedName("players")
    private List<DotaPlayer> players;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<DotaPlayer> getPlayers() {
        return players;
    }

    public void setPlayers(List<DotaPlayer> players) {
        this.players = players;
    }

    @Override
    public String toString() {
        // The players list prints each DotaPlayer with Object's default toString, because that
        // class does not override it.
        return "DotaPlayerRes{" +
                "players=" + players +
                ", position=" + position +
                '}';
    }
}
