package com.bm.live2.baselib.api.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A basketball league's standings (Gson), the twin of FootBallRankBean: one ListDTO a category
 * (East and West conference for the NBA, one table elsewhere) with its promotion legend and rows.
 */
public class BasketBallRankBean {
    private Long dataUpdateTime;
    private Integer leagueId;
    private String leagueName;
    private Integer seasonId;
    private String seasonYear;
    private List<ListDTO> list;

    public Long getDataUpdateTime() {
        return dataUpdateTime;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public Integer getSeasonId() {
        return seasonId;
    }

    public String getSeasonYear() {
        return seasonYear;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One category: its name, its promotions (the rank colours) and its team rows.
     */
    public static class ListDTO {
        private String categoryName;
        private List<Promotion> promotions;
        private List<ScoreDataBean> stat;

        public String getCategoryName() {
            return categoryName;
        }

        public List<Promotion> getPromotions() {
            return promotions;
        }

        public List<ScoreDataBean> getStat() {
            return stat;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setPromotions(List<Promotion> promotions) {
            this.promotions = promotions;
        }

        public void setStat(List<ScoreDataBean> stat) {
            this.stat = stat;
        }

        /**
         * The rows of one category as the standings list shows them: a header row, then one row
         * a team, coloured by this category's promotions. Never null; a category without rows
         * gives an empty list.
         */
        public List<IntegralBasketballUseData.IntegralBean> replaceIntegralBean(ListDTO category, int tabType) {
            IntegralBasketballUseData useData = new IntegralBasketballUseData();
            List<ScoreBasketballData> groups = new ArrayList<>();
            if (category != null) {
                useData.setDesc(category.getPromotions());
                ScoreBasketballData group = new ScoreBasketballData();
                group.setGroupName(category.getCategoryName());
                group.setStatList(category.getStat());
                groups.add(group);
            }
            return useData.replaceIntegralBean(groups, tabType);
        }
    }
}
