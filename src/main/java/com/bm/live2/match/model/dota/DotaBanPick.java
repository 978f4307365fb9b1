/*
 * Describes one team's side of a match: id, name, camp, score, winner flag, time played, an
 * integer achievement list, and a nested BanPick holding two string lists, one for bans and one
 * for picks. Gson fills both classes from the annotated keys and nothing is computed; getters
 * return what was stored.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DotaBanPick {

    /**
     * Holds boxed Integers, so entries can be null, and the list itself is null when the key is
     * absent.
     */
    @SerializedName("achieveList")
    private List<Integer> achieveList;
    @SerializedName("banPick")
    private BanPick banPick;
    @SerializedName("camp")
    private int camp;
    /**
     * An int rather than a boolean, so callers compare it against a value instead of testing it as
     * true or false; it is 0 when absent.
     */
    @SerializedName("isWinner")
    private int isWinner;
    @SerializedName("score")
    private int score;
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("teamName")
    private String teamName;
    @SerializedName("timePlayed")
    private int timePlayed;

    public List<Integer> getAchieveList() {
        return achieveList;
    }

    public BanPick getBanPick() {
        return banPick;
    }

    public int getCamp() {
        return camp;
    }

    public int getIsWinner() {
        return isWinner;
    }

    public int getScore() {
        return score;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public void setAchieveList(List<Integer> achieveList) {
        this.achieveList = achieveList;
    }

    public void setBanPick(BanPick banPick) {
        this.banPick = banPick;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public void setIsWinner(int isWinner) {
        this.isWinner = isWinner;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }

    /**
     * Omits timePlayed, so that value does not appear in this output.
     */
    @Override
    public String toString() {
        return "DotaBanPick{" +
                "banPick=" + banPick +
                ", isWinner=" + isWinner +
                ", score=" + score +
                ", teamName='" + teamName + '\'' +
                ", teamId=" + teamId +
                ", camp=" + camp +
                ", achieveList=" + achieveList +
                '}';
    }


    /**
     * Declared static nested so Gson can build it without an enclosing DotaBanPick instance; it
     * holds only the two string lists.
     */
    public static class BanPick {


        /**
         * Each list is null until its key appears or a setter runs, and no code here checks that
         * the ban and pick lists line up.
         */
        @SerializedName("teamSmallBanList")
        private List<String> teamSmallBanList;
        @SerializedName("teamSmallPickList")
        private List<String> teamSmallPickList;

        public List<String> getTeamSmallBanList() {
            return teamSmallBanList;
        }

        public List<String> getTeamSmallPickList() {
            return teamSmallPickList;
        }

        public void setTeamSmallBanList(List<String> teamSmallBanList) {
            this.teamSmallBanList = teamSmallBanList;
        }

        public void setTeamSmallPickList(List<String> teamSmallPickList) {
            this.teamSmallPickList = teamSmallPickList;
        }

        @Override
        public String toString() {
            return "BanPick{" +
                    "teamSmallBanList=" + teamSmallBanList +
                    ", teamSmallPickList=" + teamSmallPickList +
                    '}';
        }
    }


}
