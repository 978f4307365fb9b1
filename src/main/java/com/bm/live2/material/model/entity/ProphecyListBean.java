package com.bm.live2.material.model.entity;

import com.bm.live2.common.data.bean.ResponseListBean;

/**
 * One page of the expert ranking (名家榜 / 推荐榜): the paging fields come from
 * {@link ResponseListBean}, the experts are in {@code list}.
 */
public class ProphecyListBean extends ResponseListBean<ProphecyListBean.RankingBean> {

    /**
     * One expert of a ranking. Counts arrive as text where the server sends them so
     * ({@code sumCount}, rates); readers parse them with StringParser.
     */
    public static class RankingBean {
        public String userId;
        public String nickname;
        public String headImgUrl;
        public String personalDesc;
        public boolean isAttention;
        /** 连红 */
        public int continuousRed;
        /** 最长连红 */
        public int maxStreakCount;
        /** 新方案数量 */
        public int newCount;
        /** 总场次 */
        public String sumCount;
        /** 命中场次 */
        public int winCount;
        /** 命中率 (without "%"), or a label the list sets in its place */
        public String responseRate;
        /** 回报率 */
        public String adWR;
        /** ranking type of this row */
        public String type;
        public int levelLabel;
        public int platformLabel;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getPersonalDesc() {
            return personalDesc;
        }

        public boolean isAttention() {
            return isAttention;
        }

        public void setAttention(boolean attention) {
            isAttention = attention;
        }

        public int getContinuousRed() {
            return continuousRed;
        }

        public String getContinuousRedStr() {
            return String.valueOf(continuousRed);
        }

        public int getNewCount() {
            return newCount;
        }

        public String getSumCount() {
            return sumCount;
        }

        public int getWinCount() {
            return winCount;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        public int getLevelLabel() {
            return levelLabel;
        }

        public int getPlatformLabel() {
            return platformLabel;
        }
    }
}
