/*
 * Turns grouped standings data into the flat row list that a multi-type list adapter shows.
 * replaceIntegralBean walks each ScoreData group and emits IntegralBean rows tagged TYPE_GROUP,
 * TYPE_HEADER or TYPE_CONTENT, and getItemType hands that tag back to the adapter to pick a
 * layout. Each content row gets its rank colour from replaceRankColor, which scans the desc
 * promotions list, so rows built while desc is null or empty all get an empty colour. The
 * integralList field is only reached through its accessors; replaceIntegralBean returns a fresh
 * list and leaves integralList alone.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IntegralUseData {

    /**
     * Promotion entries from the "desc" key; replaceRankColor scans them in list order, and the
     * first one matching both id and Chinese name supplies the colour.
     */
    @SerializedName("desc")
    private List<Promotion> desc;

    @SerializedName("integralList")
    private List<IntegralBean> integralList;

    /**
     * Returns the colour of the first desc entry whose id equals promotionId and whose Chinese
     * name equals promotionCnName, or an empty string when desc is null, empty or has no match.
     * For example, a row with id 1 matches only an entry with id 1 and the same name; an entry
     * with id 1 and another name is skipped.
     */
    private String replaceRankColor(int promotionId, String promotionCnName) {
        if (desc != null && desc.size() > 0) {
            for (Promotion promotion : desc) {
                if (promotion.getPromotionId() == promotionId && promotion.getPromotionCnName().equals(promotionCnName)) {
                    return promotion.getPromotionColour();
                }
            }
        }
        return "";
    }

    public List<Promotion> getDesc() {
        return desc;
    }

    public List<IntegralBean> getIntegralList() {
        return integralList;
    }

    /**
     * Builds a new list on every call and never returns null. A group with stats adds one
     * TYPE_HEADER row of column labels, then one TYPE_CONTENT row per stat entry in the given
     * order. For example, group A with three stats and group B with none give [GROUP A, HEADER,
     * CONTENT x3, GROUP B], while a single group with two stats gives [HEADER, CONTENT, CONTENT].
     * tabType is copied onto content rows only.
     */
    public List<IntegralBean> replaceIntegralBean(List<ScoreData> list, int sportId, int tabType) {

        List<IntegralBean> integralBeanList = new ArrayList<>();
        // Null or empty input yields an empty, still mutable list rather than null.
        if (null == list || list.size() == 0) {
            return integralBeanList;
        }

        // sport type 2 uses the win/loss standings layout, every other type the points table
        if (sportId == 2) {
            for (ScoreData dataListBean : list) {
                IntegralBean groupName = null;
                // The test is on the size of the whole list, so either every group gets a title
                // row or none does.
                if (list.size() > 1) {
                    groupName = new IntegralBean();
                    groupName.setTitle(dataListBean.groupName);
                    groupName.setType(TYPE_GROUP);
                    integralBeanList.add(groupName);
                }

                // This skip comes after the group row is already added, so an empty group still
                // shows its title but gets no header.
                if (null == dataListBean.getStat() || dataListBean.getStat().size() <= 0) {
                    continue;
                }

                // The header row stores column labels in the same fields that content rows use for
                // values, so each label lands in the column its values fill.
                IntegralBean title = new IntegralBean();
                title.setRank("排名");
                title.setTeamName("球队");
                title.setMath("赛");
                title.setStreak("近况");
                title.setGameBehind("胜差");
                // The win-rate label comes from a shared constant rather than a literal; content
                // rows in this branch set the numeric wRate, not wRateString.
                title.setWRateString(StringChartEncrypt.sl);
                title.setWinType("胜/负");
                title.setType(TYPE_HEADER);
                integralBeanList.add(title);
                for (int i = 0; i < dataListBean.getStat().size(); i++) {
                    ScoreDataBean data = dataListBean.getStat().get(i);
                    IntegralBean bean = new IntegralBean();
                    // Alternating row colour: indexes 0, 2, 4 get an empty colour and 1, 3, 5 get
                    // #fbfbfb, counted afresh within each group.
                    bean.setBgColor(i % 2 == 0 ? "" : "#fbfbfb");
                    // Appending an empty string turns the numeric rank into text, so 3 becomes
                    // "3".
                    bean.setRank(data.getRank() + "");
                    bean.setTeamName(data.getTeamName());
                    bean.setMath(data.getTotalNum() + "");
                    // Wins and losses are joined as "wins/losses", so 40 and 12 give "40/12"; this
                    // layout has no draws column.
                    bean.setWinType(data.getWinNum() + "/" + data.getLoseNum());
                    bean.setStreak(data.getStreak());
                    bean.setWRate(data.getWRate());
                    bean.setGameBehind(data.getGameBehind());
                    bean.setType(TYPE_CONTENT);
                    bean.setTabType(tabType);
                    // Gets an empty string when no promotion in desc matches.
                    bean.setRankColor(replaceRankColor(data.getPromotionId(),data.getPromotionCnName()));
                    integralBeanList.add(bean);
                }
            }
        } else {
            for (ScoreData scoreData : list) {
                IntegralBean groupName = null;
                if (list.size() > 1) {
                    groupName = new IntegralBean();
                    groupName.setTitle(scoreData.groupName);
                    groupName.setType(TYPE_GROUP);
                    integralBeanList.add(groupName);
                }

                if (null == scoreData.getStat() || scoreData.getStat().size() <= 0) {
                    continue;
                }

                // This header leaves streak, gameBehind and wRateString unset, matching the
                // content rows of this branch, which don't fill them either.
                IntegralBean header = new IntegralBean();
                header.setTeamName("球队");
                header.setRank("排名");
                header.setMath("场");
                header.setLose("胜/平/负");
                header.setWinType("进球");
                header.setWinNum("净胜");
                header.setIntegral("积分");
                header.setType(TYPE_HEADER);
                integralBeanList.add(header);

                for (int i = 0; i < scoreData.getStat().size(); i++) {
                    ScoreDataBean scoreDataBean = scoreData.getStat().get(i);
                    IntegralBean bean = new IntegralBean();
                    bean.setBgColor(i % 2 == 0 ? "" : "#fbfbfb");
                    bean.setRank(scoreDataBean.getRank() + "");
                    bean.setTeamName(scoreDataBean.getTeamName());
                    bean.setMath(scoreDataBean.getTotalNum() + "");
                    // Three counts are joined as "wins/draws/losses", so 5, 3 and 2 give "5/3/2".
                    bean.setLose(scoreDataBean.getWinNum() + "/" + scoreDataBean.getDrawNum() + "/" + scoreDataBean.getLoseNum());
                    // Here winType holds goals for and against, so 20 and 8 give "20/8", not the
                    // win/loss pair it holds in the other branch.
                    bean.setWinType(scoreDataBean.getGoals() + "/" + scoreDataBean.getLoseGoals());
                    // The subtraction runs before the string concatenation because + and -
                    // associate left to right, so 20 and 8 give "12" and 8 and 20 give "-12", not
                    // the two digits joined.
                    bean.setWinNum(scoreDataBean.getGoals() - scoreDataBean.getLoseGoals() + "");
                    bean.setIntegral(scoreDataBean.getScore() + "");
                    bean.setTabType(tabType);
                    bean.setType(TYPE_CONTENT);
                    bean.setRankColor(replaceRankColor(scoreDataBean.getPromotionId(), scoreDataBean.getPromotionCnName()));
                    // Only this branch copies the team logo; rows from the other branch keep
                    // teamLogo null.
                    bean.setTeamLogo(scoreDataBean.getTeamLogo());
                    integralBeanList.add(bean);
                }
            }
        }
        return integralBeanList;
    }

    public void setDesc(List<Promotion> desc) {
        this.desc = desc;
    }

    public void setIntegralList(List<IntegralBean> integralList) {
        this.integralList = integralList;
    }

    /**
     * Row kinds returned by IntegralBean.getItemType; replaceIntegralBean sets exactly one of them
     * on each row it builds.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_CONTENT = 3;

    /**
     * A non-static inner class, so each instance is tied to an enclosing IntegralUseData, and new
     * IntegralBean() inside replaceIntegralBean binds to the instance that method runs on. One
     * class serves all three row kinds: group rows use title, header rows carry labels, and
     * content rows carry values.
     */
    public class IntegralBean implements MultiItemEntity {
        /**
         * 球队
         */
        @SerializedName("teamName")
        private String teamName;

        /**
         * 胜率
         */
        @SerializedName("wRate")
        private double wRate;

        /**
         * id
         */
        @SerializedName("id")
        private String id;

        /**
         * 胜/平/负
         */
        @SerializedName("lose")
        private String lose;

        /**
         * 进球/失球 或 胜/负
         */
        @SerializedName("winType")
        private String winType;

        /**
         * 净胜球
         */
        @SerializedName("winNum")
        private String winNum;

        /**
         * 积分
         */
        @SerializedName("integral")
        private String integral;

        /**
         * 排名
         */
        @SerializedName("rank")
        private String rank;

        /**
         * 排名颜色
         */
        @SerializedName("rankColor")
        private String rankColor;

        /**
         * Set by replaceIntegralBean to "" or "#fbfbfb" on alternate content rows; group and
         * header rows leave it null, and getBgColor returns it unchanged.
         */
        @SerializedName("bgColor")
        private String bgColor;

        @SerializedName("teamId")
        private String teamId;

        @SerializedName("teamLogo")
        private String teamLogo;

        /**
         * 胜差
         */
        @SerializedName("gameBehind")
        private String gameBehind;

        /**
         * 胜率
         */
        @SerializedName("wRateString")
        private String wRateString;

        /**
         * 场次
         */
        @SerializedName("math")
        private String math;

        /**
         * Recent-form text, filled only in the sport type 2 branch, as gameBehind is.
         */
        @SerializedName("streak")
        private String streak;

        /**
         * Group name, set only on TYPE_GROUP rows.
         */
        @SerializedName("title")
        private String title;

        /**
         * For rows built here, one of TYPE_GROUP, TYPE_HEADER or TYPE_CONTENT; getItemType and
         * getType both read it.
         */
        @SerializedName("type")
        private int type;

        /**
         * Copied from the tabType argument of replaceIntegralBean onto content rows; group and
         * header rows keep 0.
         */
        @SerializedName("tabType")
        private int tabType;

        public String getBgColor() {
            return bgColor;
        }

        public String getGameBehind() {
            // 胜差
            return DefaultV.ofString(gameBehind);
        }

        public String getId() {
            return DefaultV.ofString(id);
        }

        public String getIntegral() {
            // 积分
            return DefaultV.ofString(integral);
        }

        /**
         * The adapter's layout key; returns the same field as getType.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public String getLose() {
            // 胜局/平局/负局
            return DefaultV.ofString(lose);
        }

        public String getMath() {
            // 场次
            return DefaultV.ofString(math);
        }

        public String getRank() {
            // 排名
            return DefaultV.ofString(rank);
        }

        public String getRankColor() {
            return DefaultV.ofString(rankColor);
        }

        public String getStreak() {
            // 最近状态
            return DefaultV.ofString(streak);
        }

        public int getTabType() {
            return tabType;
        }

        public String getTeamId() {
            return DefaultV.ofString(teamId);
        }

        /**
         * Returns the raw field, unlike most getters here that go through DefaultV.ofString.
         */
        public String getTeamLogo() {
            return teamLogo;
        }

        public String getTeamName() {
            return DefaultV.ofString(teamName);
        }

        public String getTitle() {
            return DefaultV.ofString(title);
        }

        public int getType() {
            return type;
        }

        /**
         * A raw double not passed through DefaultV; headers in the sport type 2 branch carry their
         * label in wRateString instead.
         */
        public double getWRate() {
            return wRate;
        }

        public String getWRateString() {
            // 胜率
            return DefaultV.ofString(wRateString);
        }

        /**
         * Returns the raw field without DefaultV.ofString, so it can be null on group rows.
         */
        public String getWinNum() {
            // 净胜
            return winNum;
        }

        public String getWinType() {
            // 进球/失球 或 胜/负
            return DefaultV.ofString(winType);
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setGameBehind(String gameBehind) {
            this.gameBehind = gameBehind;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setLose(String lose) {
            this.lose = lose;
        }

        public void setMath(String math) {
            this.math = math;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setRankColor(String rankColor) {
            this.rankColor = rankColor;
        }

        public void setStreak(String streak) {
            this.streak = streak;
        }

        public void setTabType(int tabType) {
            this.tabType = tabType;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWRate(double wRate) {
            this.wRate = wRate;
        }

        public void setWRateString(String wRateString) {
            this.wRateString = wRateString;
        }

        public void setWinNum(String winNum) {
            this.winNum = winNum;
        }

        public void setWinType(String winType) {
            this.winType = winType;
        }
    }
}
