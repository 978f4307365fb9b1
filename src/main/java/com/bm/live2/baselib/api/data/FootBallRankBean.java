/*
 * Holds a football league standings table for one season: league and season identity, a data
 * update time, and a list of ListDTO groups, each pairing a category name with a list of
 * PromotionsDTO entries and a list of StatDTO team rows. All the classes are plain mutable holders
 * whose getters return the stored objects as they are, with no defaults, copies or null checks.
 * StatDTO and PromotionsDTO share only one field, an Integer promotionId. Nothing in these classes
 * joins the two, so callers do any lookup from a row to its promotion.
 */
package com.bm.live2.baselib.api.data;

import java.util.List;

/**
 * Every field is a boxed type, so unset values are null rather than 0, and callers must null-check
 * before unboxing them or calling methods on them.
 */
public class FootBallRankBean {
    private Long dataUpdateTime;
    private Integer leagueId;
    private String leagueName;
    private List<ListDTO> list;
    private Integer seasonId;
    private String seasonYear;

    public Long getDataUpdateTime() {
        return dataUpdateTime;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    /**
     * Returns the stored list itself, so edits through the returned reference change this bean,
     * and an unset list comes back null rather than empty.
     */
    public List<ListDTO> getList() {
        return list;
    }

    public Integer getSeasonId() {
        return seasonId;
    }

    public String getSeasonYear() {
        return seasonYear;
    }

    public void setDataUpdateTime(Long dataUpdateTime) {
        this.dataUpdateTime = dataUpdateTime;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setSeasonId(Integer seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonYear(String seasonYear) {
        this.seasonYear = seasonYear;
    }

    /**
     * One group within the standings, pairing a category name with its own promotions list and
     * stat rows; the two lists are independent and may differ in length.
     */
    public static class ListDTO {
        private String categoryName;
        private List<PromotionsDTO> promotions;
        private List<StatDTO> stat;

        public String getCategoryName() {
            return categoryName;
        }

        public List<PromotionsDTO> getPromotions() {
            return promotions;
        }

        public List<StatDTO> getStat() {
            return stat;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setPromotions(List<PromotionsDTO> promotions) {
            this.promotions = promotions;
        }

        public void setStat(List<StatDTO> stat) {
            this.stat = stat;
        }

        /**
         * Describes a promotion by id, two names and a colour text; promotionColour is kept as a
         * raw string that nothing here parses or validates.
         */
        public static class PromotionsDTO {
            private String promotionCnName;
            private String promotionColour;
            private String promotionEnName;
            private Integer promotionId;

            public String getPromotionCnName() {
                return promotionCnName;
            }

            public String getPromotionColour() {
                return promotionColour;
            }

            public String getPromotionEnName() {
                return promotionEnName;
            }

            public Integer getPromotionId() {
                return promotionId;
            }

            public void setPromotionCnName(String promotionCnName) {
                this.promotionCnName = promotionCnName;
            }

            public void setPromotionColour(String promotionColour) {
                this.promotionColour = promotionColour;
            }

            public void setPromotionEnName(String promotionEnName) {
                this.promotionEnName = promotionEnName;
            }

            public void setPromotionId(Integer promotionId) {
                this.promotionId = promotionId;
            }
        }

        /**
         * One team's row in a standings group. Counts are stored as delivered and never derived or
         * cross-checked here, so totalNum is not forced to equal winNum + drawNum + loseNum, nor
         * goalDiffTotal to goals - loseGoals; with 20 goals and 12 conceded, a consistent row
         * reads goalDiffTotal 8.
         */
        public static class StatDTO {
            private String bgColor;
            private Integer drawNum;
            private Integer goalDiffTotal;
            private Integer goals;
            private Integer loseGoals;
            private Integer loseNum;
            /**
             * Matching a row to a PromotionsDTO means comparing the two Integer promotionId values
             * with equals, because == on boxed Integers compares references outside the small
             * cached range.
             */
            private Integer promotionId;
            /**
             * rank is stored, not computed from the row's position in the stat list, so list order
             * and rank values can disagree.
             */
            private Integer rank;
            private Integer score;
            private Integer teamId;
            private String teamLogo;
            private String teamName;
            private String teamNameInitials;
            private Integer totalNum;
            private Integer winNum;

            public String getBgColor() {
                return bgColor;
            }

            public Integer getDrawNum() {
                return drawNum;
            }

            public Integer getGoalDiffTotal() {
                return goalDiffTotal;
            }

            public Integer getGoals() {
                return goals;
            }

            public Integer getLoseGoals() {
                return loseGoals;
            }

            public Integer getLoseNum() {
                return loseNum;
            }

            public Integer getPromotionId() {
                return promotionId;
            }

            public Integer getRank() {
                return rank;
            }

            public Integer getScore() {
                return score;
            }

            public Integer getTeamId() {
                return teamId;
            }

            public String getTeamLogo() {
                return teamLogo;
            }

            public String getTeamName() {
                return teamName;
            }

            public String getTeamNameInitials() {
                return teamNameInitials;
            }

            public Integer getTotalNum() {
                return totalNum;
            }

            public Integer getWinNum() {
                return winNum;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public void setDrawNum(Integer drawNum) {
                this.drawNum = drawNum;
            }

            public void setGoalDiffTotal(Integer goalDiffTotal) {
                this.goalDiffTotal = goalDiffTotal;
            }

            public void setGoals(Integer goals) {
                this.goals = goals;
            }

            public void setLoseGoals(Integer loseGoals) {
                this.loseGoals = loseGoals;
            }

            public void setLoseNum(Integer loseNum) {
                this.loseNum = loseNum;
            }

            public void setPromotionId(Integer promotionId) {
                this.promotionId = promotionId;
            }

            public void setRank(Integer rank) {
                this.rank = rank;
            }

            public void setScore(Integer score) {
                this.score = score;
            }

            public void setTeamId(Integer teamId) {
                this.teamId = teamId;
            }

            public void setTeamLogo(String teamLogo) {
                this.teamLogo = teamLogo;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public void setTeamNameInitials(String teamNameInitials) {
                this.teamNameInitials = teamNameInitials;
            }

            public void setTotalNum(Integer totalNum) {
                this.totalNum = totalNum;
            }

            public void setWinNum(Integer winNum) {
                this.winNum = winNum;
            }
        }
    }
}
