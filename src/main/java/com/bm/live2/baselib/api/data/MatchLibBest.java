/*
 * Holds one entry as Gson reads it: an id, name and logo, a team name and team logo, three totals
 * and a rank, all kept as strings. It also has a float order field with no annotation, which is
 * readable through getOrder and writable through setOrder or directly within the package.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchLibBest {

    /**
     * teamOrPlayerId :
     * name :
     * logo :
     * teamLogo :
     * teamName :
     * total :
     * extraTotal :
     * thirdTotal :
     * rank :
     */

    @SerializedName("teamOrPlayerId")
    private String teamOrPlayerId;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    @SerializedName("teamLogo")
    private String teamLogo;
    @SerializedName("teamName")
    private String teamName;
    /**
     * Totals and rank are strings, so sorting them as text puts "10" before "9"; parse them first
     * to get numeric order.
     */
    @SerializedName("total")
    private String total;
    @SerializedName("extraTotal")
    private String extraTotal;
    @SerializedName("thirdTotal")
    private String thirdTotal;
    @SerializedName("rank")
    private String rank;

    /**
     * Without SerializedName, Gson still maps this field by its own name "order". When that key is
     * absent it stays 0.0. It is package-private, so same-package code can set it directly as well
     * as through setOrder.
     */
    float order;

    public String getExtraTotal() {
        return extraTotal;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public float getOrder() {
        return order;
    }

    public String getRank() {
        return rank;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamOrPlayerId() {
        return teamOrPlayerId;
    }

    public String getThirdTotal() {
        return thirdTotal;
    }

    public String getTotal() {
        return total;
    }

    public void setExtraTotal(String extraTotal) {
        this.extraTotal = extraTotal;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamOrPlayerId(String teamOrPlayerId) {
        this.teamOrPlayerId = teamOrPlayerId;
    }

    public void setThirdTotal(String thirdTotal) {
        this.thirdTotal = thirdTotal;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Prints every annotated field but leaves out order, so two entries that differ only in order
     * print the same.
     */
    @Override
    public String toString() {
        return "MatchLibBest{" +
                "teamOrPlayerId='" + teamOrPlayerId + '\'' +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", teamLogo='" + teamLogo + '\'' +
                ", teamName='" + teamName + '\'' +
                ", total='" + total + '\'' +
                ", extraTotal='" + extraTotal + '\'' +
                ", thirdTotal='" + thirdTotal + '\'' +
                ", rank='" + rank + '\'' +
                '}';
    }
}
