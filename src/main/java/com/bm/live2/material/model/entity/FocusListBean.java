/*
 * Response list model whose item type is the nested FocusBean, a public-field record of a user's
 * profile fields, counts and rates.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.common.data.bean.ResponseListBean;

public class FocusListBean extends ResponseListBean<FocusListBean.FocusBean> {

    /**
     * Fields are public with no accessors or null handling; unset ints and doubles stay 0,
     * booleans false and strings null.
     */
    public static class FocusBean {
        public int userId;
        public int id;
        public String nickname;
        public String headImgUrl;
        public boolean isAttention;
        public int redNumber;
        public int negativeNumber;
        public int continuousRed;
        public double weekResponseRate;  //周命中率
        public double monthResponseRate;  //月命中率
        public double quarterResponseRate;  //季度命中率
        public String personalDesc;
        public int informationCount;  //信息数量
        public int fansAmount;
        public String createTime;
        public int newCount;
        public int weekWin;
        public int weekChampionCount;
        public int weekNum;
        public int monthChampionCount;
        public int levelLabel;
        public int platformLabel;
    }
}
