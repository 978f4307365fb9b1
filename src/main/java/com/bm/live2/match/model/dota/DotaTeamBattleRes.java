/*
 * Groups team battle data for a host side and an away side. Each side has a TeamBattleRes, which
 * splits DotaTeamBattle rows into four lists (commonUse, mostUsed, restraint, winHighest), plus a
 * flat hostList or awayList of rows. Gson builds the whole tree from the JSON keys in
 * @SerializedName; any list whose key is absent stays null rather than empty, so callers must
 * null-check before iterating or handing it to an adapter.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DotaTeamBattleRes {

    /**
     * Side-level fields come in pairs: away and host hold the grouped lists, awayList and hostList
     * the flat ones, and each is set on its own with no check tying them together.
     */
    @SerializedName("away")
    private TeamBattleRes away;
    @SerializedName("awayList")
    private List<DotaTeamBattle> awayList;
    @SerializedName("host")
    private TeamBattleRes host;
    @SerializedName("hostList")
    private List<DotaTeamBattle> hostList;

    public TeamBattleRes getAway() {
        return away;
    }

    public List<DotaTeamBattle> getAwayList() {
        return awayList;
    }

    public TeamBattleRes getHost() {
        return host;
    }

    public List<DotaTeamBattle> getHostList() {
        return hostList;
    }

    public void setAway(TeamBattleRes away) {
        this.away = away;
    }

    public void setAwayList(List<DotaTeamBattle> awayList) {
        this.awayList = awayList;
    }

    public void setHost(TeamBattleRes host) {
        this.host = host;
    }

    public void setHostList(List<DotaTeamBattle> hostList) {
        this.hostList = hostList;
    }

    @Override
    public String toString() {
        // Logs under the label DotaTeamRes, not this class's name, printing host before away and
        // then the two flat lists.
        return "DotaTeamRes{" +
                "host=" + host +
                ", away=" + away +
                ", hostList=" + hostList +
                ", awayList=" + awayList +
                '}';
    }


    /**
     * Declared static so Gson can instantiate it without an enclosing DotaTeamBattleRes instance;
     * one instance is used per side, holding that side's four DotaTeamBattle lists.
     */
    public static class TeamBattleRes {

        @SerializedName("commonUse")
        private List<DotaTeamBattle> commonUse;

        @SerializedName("mostUsed")
        private List<DotaTeamBattle> mostUsed;
        @SerializedName("restraint")
        private List<DotaTeamBattle> restraint;
        @SerializedName("winHighest")
        private List<DotaTeamBattle> winHighest;

        public List<DotaTeamBattle> getCommonUse() {
            return commonUse;
        }

        public List<DotaTeamBattle> getMostUsed() {
            return mostUsed;
        }

        public List<DotaTeamBattle> getRestraint() {
            return restraint;
        }

        public List<DotaTeamBattle> getWinHighest() {
            return winHighest;
        }

        public void setCommonUse(List<DotaTeamBattle> commonUse) {
            this.commonUse = commonUse;
        }

        public void setMostUsed(List<DotaTeamBattle> mostUsed) {
            this.mostUsed = mostUsed;
        }

        public void setRestraint(List<DotaTeamBattle> restraint) {
            this.restraint = restraint;
        }

        public void setWinHighest(List<DotaTeamBattle> winHighest) {
            this.winHighest = winHighest;
        }

        @Override
        public String toString() {
            return "TeamRes{" +
                    "commonUse=" + commonUse +
                    ", mostUsed=" + mostUsed +
                    ", restraint=" + restraint +
                    ", winHighest=" + winHighest +
                    '}';
        }
    }

}
