/*
 * Carries one player's stat line: name, picture URL and six statistics, each held as a String
 * exactly as the JSON supplies it, plus a selection flag. Getters return the stored strings
 * without parsing, so formatting and null handling fall to the caller.
 */
package com.bm.live2.match.model.cs;

import com.google.gson.annotations.SerializedName;

public class CsPlayer {

    /**
     * adr, dpr, impact, kast, kpr and rating are Strings, so a missing key leaves null rather than
     * 0, and callers must parse them before doing arithmetic.
     */
    @SerializedName("adr")
    private String adr;
    @SerializedName("dpr")
    private String dpr;
    @SerializedName("impact")
    private String impact;
    @SerializedName("kast")
    private String kast;
    @SerializedName("kpr")
    private String kpr;
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("playerPicUrl")
    private String playerPicUrl;
    @SerializedName("rating")
    private String rating;

    /**
     * Mapped from the JSON key select and false when the key is absent; setSelect can change it
     * after loading.
     */
    @SerializedName("select")
    private boolean select;



    public String getAdr() {
        return adr;
    }

    public String getDpr() {
        return dpr;
    }

    public String getImpact() {
        return impact;
    }

    public String getKast() {
        return kast;
    }

    public String getKpr() {
        return kpr;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public String getRating() {
        return rating;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public void setDpr(String dpr) {
        this.dpr = dpr;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    public void setKast(String kast) {
        this.kast = kast;
    }

    public void setKpr(String kpr) {
        this.kpr = kpr;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Prints every field except select, so the flag's state does not appear in this output.
     */
    @Override
    public String toString() {
        return "CsPlayer{" +
                "playerName='" + playerName + '\'' +
                ", playerPicUrl='" + playerPicUrl + '\'' +
                ", rating='" + rating + '\'' +
                ", kpr='" + kpr + '\'' +
                ", dpr='" + dpr + '\'' +
                ", kast='" + kast + '\'' +
                ", impact='" + impact + '\'' +
                ", adr='" + adr + '\'' +
                '}';
    }
}
