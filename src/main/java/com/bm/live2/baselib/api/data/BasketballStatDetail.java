/*
 * Holds one team's basketball box score: team-wide counting totals, team and coach names, and a
 * list of per-player rows in the nested PlayerStatsBean, which repeats the same counters and adds
 * player id, team id, position, shirt number and a start value. Both classes are plain mutable
 * holders filled through setters. Neither computes anything or checks that values agree, such as
 * made not exceeding attempted or player rows summing to the team totals. Text getters route the
 * stored value through StringUtils.nullToEmpty or DefaultV.orDefault, while every numeric getter
 * and both toString methods use the raw fields.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.score.utils.StringUtils;

import java.util.List;

/**
 * Numeric fields are primitive ints, so a counter that is never set stays 0 and cannot be told
 * apart from a real zero; the two String fields and the list start as null.
 */
public class BasketballStatDetail {
    private int assist;//助攻
    private int block;//盖帽
    private String coachName;//球员教练名
    private int fieldGoalAttempted;//投篮尝试次数
    private int fieldGoalMade;//投篮命中次数
    private int foul;//犯规数
    private int freeThrowAttempted;//罚球尝试次数
    private int freeThrowMade;//罚球命中次数
    private int playTime;//上场时间
    /**
     * The getter and setter hand over the same list reference with no copy or null check, so an
     * unset list reads back as null and edits made to the returned list change this object's list.
     */
    private List<PlayerStatsBean> playerStats;
    private int point;//得分
    private int rebound;//篮板
    private int steal;//抢断
    private String teamName;//球队名
    private int threePointAttempted;//三分投
    private int threePointMade;//三分进
    private int turnover;//失误

    public int getAssist() {
        return assist;
    }

    public int getBlock() {
        return block;
    }

    /**
     * Returns the coach name after StringUtils.nullToEmpty rather than the raw field, so the value
     * read here can differ from what toString prints: with coachName null, toString shows
     * coachName='null' through string concatenation.
     */
    public String getCoachName() {
        return StringUtils.nullToEmpty(coachName);
    }

    public int getFieldGoalAttempted() {
        return fieldGoalAttempted;
    }

    /**
     * Made and attempted are kept as two separate counts with no percentage stored; when a caller
     * divides them, int division by an attempted count of 0 throws ArithmeticException, and 5 made
     * of 12 gives 0 as ints, while 5f / 12 gives about 0.417.
     */
    public int getFieldGoalMade() {
        return fieldGoalMade;
    }

    public int getFoul() {
        return foul;
    }

    public int getFreeThrowAttempted() {
        return freeThrowAttempted;
    }

    public int getFreeThrowMade() {
        return freeThrowMade;
    }

    public int getPlayTime() {
        return playTime;
    }

    public List<PlayerStatsBean> getPlayerStats() {
        return playerStats;
    }

    public int getPoint() {
        return point;
    }

    public int getRebound() {
        return rebound;
    }

    public int getSteal() {
        return steal;
    }

    /**
     * Same handling as getCoachName: the stored teamName passes through StringUtils.nullToEmpty,
     * while setTeamName stores whatever it is given, null included.
     */
    public String getTeamName() {
        return StringUtils.nullToEmpty(teamName);
    }

    public int getThreePointAttempted() {
        return threePointAttempted;
    }

    public int getThreePointMade() {
        return threePointMade;
    }

    public int getTurnover() {
        return turnover;
    }

    public void setAssist(int assist) {
        this.assist = assist;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setFieldGoalAttempted(int fieldGoalAttempted) {
        this.fieldGoalAttempted = fieldGoalAttempted;
    }

    public void setFieldGoalMade(int fieldGoalMade) {
        this.fieldGoalMade = fieldGoalMade;
    }

    public void setFoul(int foul) {
        this.foul = foul;
    }

    public void setFreeThrowAttempted(int freeThrowAttempted) {
        this.freeThrowAttempted = freeThrowAttempted;
    }

    public void setFreeThrowMade(int freeThrowMade) {
        this.freeThrowMade = freeThrowMade;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setPlayerStats(List<PlayerStatsBean> playerStats) {
        this.playerStats = playerStats;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setRebound(int rebound) {
        this.rebound = rebound;
    }

    public void setSteal(int steal) {
        this.steal = steal;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setThreePointAttempted(int threePointAttempted) {
        this.threePointAttempted = threePointAttempted;
    }

    public void setThreePointMade(int threePointMade) {
        this.threePointMade = threePointMade;
    }

    public void setTurnover(int turnover) {
        this.turnover = turnover;
    }

    @Override
    public String toString() {
        // Builds a debug string by concatenation from the raw fields, not from the getters, so
        // null names print as the text null; playerStats is appended through the list's own
        // toString, which for standard list types calls PlayerStatsBean.toString on each row.
        return "BasketballStatDetail{" +
                "point=" + point +
                ", rebound=" + rebound +
                ", assist=" + assist +
                ", fieldGoalMade=" + fieldGoalMade +
                ", fieldGoalAttempted=" + fieldGoalAttempted +
                ", threePointMade=" + threePointMade +
                ", threePointAttempted=" + threePointAttempted +
                ", freeThrowMade=" + freeThrowMade +
                ", freeThrowAttempted=" + freeThrowAttempted +
                ", steal=" + steal +
                ", block=" + block +
                ", turnover=" + turnover +
                ", foul=" + foul +
                ", teamName='" + teamName + '\'' +
                ", coachName='" + coachName + '\'' +
                ", playerStats=" + playerStats +
                '}';
    }

    /**
     * One player's line in the box score, with the same counters as the team level plus identity
     * fields; rows reach the outer object through setPlayerStats.
     */
    public static class PlayerStatsBean {
        private int assist;//助攻
        private int block;//盖帽
        private int fieldGoalAttempted;//投篮尝试次数
        private int fieldGoalMade;//投篮命中次数
        private int foul;//犯规次数
        private int freeThrowAttempted;//罚球尝试次数
        private int freeThrowMade;//罚球命中次数
        private String name;//球员名字
        private int playTime;//上场时间
        private int playerId;//球员id
        private int point;//得分
        private String position;//场上位置
        private int rebound;//篮板
        private String shirtNumber;//球衣号
        /**
         * Stored as an int rather than a boolean, so callers test it by its numeric value; nothing
         * here limits which values it may hold.
         */
        private int start;//是否首发
        private int steal;//抢断
        private int teamId;//球队id
        private int threePointAttempted;//三分尝试次数
        private int threePointMade;//三分命中次数
        private int turnover;//失误

        public int getAssist() {
            return assist;
        }

        public int getBlock() {
            return block;
        }

        public int getFieldGoalAttempted() {
            return fieldGoalAttempted;
        }

        public int getFieldGoalMade() {
            return fieldGoalMade;
        }

        public int getFoul() {
            return foul;
        }

        public int getFreeThrowAttempted() {
            return freeThrowAttempted;
        }

        public int getFreeThrowMade() {
            return freeThrowMade;
        }

        /**
         * getName and getPosition both return StringUtils.nullToEmpty of the stored field instead
         * of the raw value.
         */
        public String getName() {
            return StringUtils.nullToEmpty(name);
        }

        public int getPlayTime() {
            return playTime;
        }


        /**
         * playerId and teamId are primitive ints with no null state, so an id that is never set
         * reads as 0.
         */
        public int getPlayerId() {
            return playerId;
        }

        public int getPoint() {
            return point;
        }

        public String getPosition() {
            return StringUtils.nullToEmpty(position);
        }

        public int getRebound() {
            return rebound;
        }

        /**
         * Unlike the other text getters, this one goes through DefaultV.orDefault instead of
         * StringUtils.nullToEmpty, so an unset shirt number yields whatever DefaultV.orDefault
         * supplies; the field is a String, so it is never treated as a number here.
         */
        public String getShirtNumber() {
            return DefaultV.orDefault(shirtNumber);
        }

        public int getStart() {
            return start;
        }

        public int getSteal() {
            return steal;
        }



        public int getTeamId() {
            return teamId;
        }

        public int getThreePointAttempted() {
            return threePointAttempted;
        }

        public int getThreePointMade() {
            return threePointMade;
        }

        public int getTurnover() {
            return turnover;
        }

        public void setAssist(int assist) {
            this.assist = assist;
        }

        public void setBlock(int block) {
            this.block = block;
        }

        public void setFieldGoalAttempted(int fieldGoalAttempted) {
            this.fieldGoalAttempted = fieldGoalAttempted;
        }

        public void setFieldGoalMade(int fieldGoalMade) {
            this.fieldGoalMade = fieldGoalMade;
        }

        public void setFoul(int foul) {
            this.foul = foul;
        }

        public void setFreeThrowAttempted(int freeThrowAttempted) {
            this.freeThrowAttempted = freeThrowAttempted;
        }

        public void setFreeThrowMade(int freeThrowMade) {
            this.freeThrowMade = freeThrowMade;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }


        public void setPlayerId(int playerId) {
            this.playerId = playerId;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setRebound(int rebound) {
            this.rebound = rebound;
        }

        public void setShirtNumber(String shirtNumber) {
            this.shirtNumber = shirtNumber;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setSteal(int steal) {
            this.steal = steal;
        }


        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public void setThreePointAttempted(int threePointAttempted) {
            this.threePointAttempted = threePointAttempted;
        }

        public void setThreePointMade(int threePointMade) {
            this.threePointMade = threePointMade;
        }

        public void setTurnover(int turnover) {
            this.turnover = turnover;
        }

        @Override
        public String toString() {
            // Prints all twenty fields straight from storage, so a null name, position or
            // shirtNumber shows as null even though their getters substitute a value; shirtNumber
            // is printed without the quotes the other strings get.
            return "PlayerStatsBean{" +
                    "teamId=" + teamId +
                    ", start=" + start +
                    ", position='" + position + '\'' +
                    ", playerId=" + playerId +
                    ", name='" + name + '\'' +
                    ", playTime=" + playTime +
                    ", point=" + point +
                    ", rebound=" + rebound +
                    ", assist=" + assist +
                    ", fieldGoalMade=" + fieldGoalMade +
                    ", fieldGoalAttempted=" + fieldGoalAttempted +
                    ", threePointMade=" + threePointMade +
                    ", threePointAttempted=" + threePointAttempted +
                    ", freeThrowMade=" + freeThrowMade +
                    ", freeThrowAttempted=" + freeThrowAttempted +
                    ", steal=" + steal +
                    ", block=" + block +
                    ", turnover=" + turnover +
                    ", foul=" + foul +
                    ", shirtNumber=" + shirtNumber +
                    '}';
        }
    }
}
