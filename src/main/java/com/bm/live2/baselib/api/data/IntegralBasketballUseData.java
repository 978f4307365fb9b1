/*
 * Turns grouped basketball standings into the flat row list that a multi-type list shows.
 * replaceIntegralBean walks each group, emits a header row with the column titles and the group
 * name, then one row per team with its rank, win-loss record, win rate, games behind, last-ten
 * record, streak text and alternating background. Each team row's rank colour comes from
 * replaceRankColor, which searches the desc list, so desc must be set before rows are built.
 * integralList is a separate stored list that replaceIntegralBean neither reads nor fills.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IntegralBasketballUseData {

    /**
     * replaceRankColor searches this list for every team row; while it is null or empty, every row
     * gets an empty rank colour.
     */
    private List<Promotion> desc;
    private List<IntegralBean> integralList;

    /**
     * 替换掉码表中的颜色
     */
    private String replaceRankColor(int promotionId,String promotionCnName){
        // Scans desc in order and returns the colour of the first entry whose promotionId equals
        // the given id and whose promotionCnName equals the given name; both must match.
        String colour = "";
        if (desc != null && desc.size() > 0){
            for (int i = 0;i<desc.size();i++){
                if (desc.get(i).getPromotionId() == promotionId && desc.get(i).getPromotionCnName().equals(promotionCnName)){
                    colour = desc.get(i).getPromotionColour();
                    return colour;
                }
            }
        }
        // No match, or no desc at all, yields the empty string rather than null.
        return "";
    }

    public List<Promotion> getDesc() {
        return desc;
    }

    public List<IntegralBean> getIntegralList() {
        return integralList;
    }

    /**
     * A null or empty input returns a new empty list, never null. tabTpe is written only onto team
     * rows; header rows keep tabType 0.
     */
    public List<IntegralBean> replaceIntegralBean(List<ScoreBasketballData> list,int tabTpe) {
        List<IntegralBean> datas = new ArrayList<>();
        if ( list == null || list.size() == 0){
            return datas;
        }
        for (int i = 0; i < list.size(); i++) {
            ScoreBasketballData entry = list.get(i);
            // Groups without teams are skipped whole, so a header never appears without at least
            // one team row under it.
            if (entry.getStatList() == null || entry.getStatList().size() <= 0) {
                continue;
            }
            // The header row reuses the content fields to hold column titles: rank gets "#",
            // teamName gets the group name, the other text fields get fixed labels, and the
            // win-rate title is taken from StringChartEncrypt.sl into wRateString.
            IntegralBean header = new IntegralBean();
            header.setRank("#");
            header.setTeamName(entry.groupName);
            header.setMath("胜-负");
            header.setWRateString(StringChartEncrypt.sl);
            header.setGameBehind("胜差");
            header.setRecentTen("近10");
            header.setWinType("状态");
            // Marks this row as a header; getItemType returns this value, which is how the list
            // tells header rows from team rows.
            header.setType(TYPE_HEADER);
            datas.add(header);
            // j restarts at 0 in each group, so the alternating background restarts under every
            // header.
            for (int j = 0; j < entry.getStatList().size(); j++) {
                ScoreDataBean child = entry.getStatList().get(j);
                IntegralBean content = new IntegralBean();
                content.setType(TYPE_CONTENT);
                content.setTabType(tabTpe);
                content.setTeamLogo(child.getTeamLogo());
                String bgColor = "";
                // Even positions get an empty colour and odd ones "#fbfbfb": in a group of three
                // teams the first and third rows stay plain and the second is shaded.
                if (j % 2 == 0) {//偶数行
                    bgColor = "";
                } else {//奇数行
                    bgColor = "#fbfbfb";
                }
                content.setBgColor(bgColor);
                content.setRank(child.getRank() + "");
                content.setTeamName(child.getTeamName());
                //格式：win-lose
                String result = "";
                // Wins and losses are joined with a hyphen, so 30 wins and 12 losses give "30-12".
                result = child.getWinNum() + "-" + child.getLoseNum();
                content.setMath(result);
                content.setWRate(child.getWRate());
                content.setGameBehind(child.getGameBehind());
                //格式：win-lose
                result = "";
                // The last-ten record uses the same format, so 7 wins and 3 losses give "7-3".
                result = child.getRecentTenWin() + "-" + child.getRecentTenLose();
                content.setRecentTen(result);
                content.setTeamId(String.valueOf(child.getTeamId()));

                int streak =0;
                try {
                    // A streak string that does not parse as an integer throws, the exception is
                    // printed, and streak stays 0, so the row shows "-".
                    streak = Integer.parseInt(child.getStreak());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The sign picks the suffix: "3" gives "3连胜", "-2" gives "2连负" after Math.abs
                // drops the sign, and 0 gives "-".
                if (streak > 0) {
                    //胜
                    result = Math.abs(streak) + "连胜";
                    content.setWinType(result);
                } else if (streak < 0) {
                    //输
                    result = Math.abs(streak) + "连负";
                    content.setWinType(result);
                } else if (streak == 0) {
                    //平
                    result = "-";
                    content.setWinType(result);
                }

                // Looked up once per team from its promotion id and promotionCnName; an empty
                // result leaves the rank with no colour.
                String rankColor = "";
                rankColor = replaceRankColor(child.getPromotionId(),child.getPromotionCnName());
                content.setRankColor(rankColor);

                datas.add(content);
            }
        }
        return datas;
    }


    /**
     * Must run before replaceIntegralBean for rows to receive rank colours, since those colours
     * are read from this list while the rows are built.
     */
    public void setDesc(List<Promotion> desc) {
        this.desc = desc;
    }

    /**
     * Holds whatever list the caller stores; replaceIntegralBean returns its rows separately and
     * never writes here.
     */
    public void setIntegralList(List<IntegralBean> integralList) {
        this.integralList = integralList;
    }

    /**
     * One row of the standings list, either a header or a team row as set by type; the Gson keys
     * let the same bean also be read from JSON.
     */
    public static class IntegralBean implements MultiItemEntity {
        @SerializedName("type")
        private int type;
        /**
         * 标题
         */
        @SerializedName("title")
        private String title;

        @SerializedName("id")
        private String id;
        @SerializedName("rankColor")
        private String rankColor;
        @SerializedName("teamId")
        private String teamId;
        @SerializedName("teamLogo")
        private String teamLogo;
        @SerializedName("teamName")
        private String teamName;
        @SerializedName("rank")
        private String rank;
        @SerializedName("math")
        private String math;
        @SerializedName("wRate")
        private double wRate;
        @SerializedName("gameBehind")
        private String gameBehind;
        @SerializedName("recentTen")
        private String recentTen;
        @SerializedName("streak")
        private String streak;
        @SerializedName("bgColor")
        private String bgColor;
        @SerializedName("winType")
        private String winType;
        @SerializedName("winNum")
        private String winNum;
        @SerializedName("integral")
        private String integral;
        @SerializedName("lose")
        private String lose;
        @SerializedName("wRateString")
        private String wRateString;

        /**
         * Set only on team rows by replaceIntegralBean, from its tabTpe argument.
         */
        @SerializedName("tabType")
        private int tabType;

        /**
         * getBgColor, getRecentTen, getTeamLogo and getWinNum return the field as stored, possibly
         * null. The other String getters pass the field through DefaultV.ofString.
         */
        public String getBgColor() {
            return bgColor;
        }

        public String getGameBehind() {
            return DefaultV.ofString(gameBehind);
        }

        public String getId() {
            return DefaultV.ofString(id);
        }

        public String getIntegral() {
            return DefaultV.ofString(integral);
        }

        @Override
        public int getItemType() {
            return type;
        }

        public String getLose() {
            return DefaultV.ofString(lose);
        }

        public String getMath() {
            return DefaultV.ofString(math);
        }

        public String getRank() {
            return DefaultV.ofString(rank);
        }

        public String getRankColor() {
            return DefaultV.ofString(rankColor);
        }

        public String getRecentTen() {
            return recentTen;
        }

        public String getStreak() {
            return DefaultV.ofString(streak);
        }

        public int getTabType() {
            return tabType;
        }

        public String getTeamId() {
            return DefaultV.ofString(teamId);
        }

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

        public double getWRate() {
            return wRate;
        }

        public String getWRateString() {
            return DefaultV.ofString(wRateString);
        }

        public String getWinNum() {
            return winNum;
        }

        public String getWinType() {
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

        public void setRecentTen(String recentTen) {
            this.recentTen = recentTen;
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


    /**
     * Row kinds stored in IntegralBean.type; replaceIntegralBean emits only TYPE_HEADER and
     * TYPE_CONTENT rows, and TYPE_GROUP is declared alongside them.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_CONTENT = 3;
}
