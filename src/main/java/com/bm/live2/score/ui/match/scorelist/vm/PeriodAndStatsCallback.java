/*
 * Database callback that restores one list item's penalty and period from JSON strings stored in a
 * MatchPeriodAndStatsEntity. listItem must be assigned before the callback fires, because
 * onSuccess writes into it without a null check.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.bm.live2.baselib.entity.MatchPeriodAndStatsEntity;
import com.bm.live2.common.utils.JsonUtil;

class PeriodAndStatsCallback implements DatabaseManager.DatabaseCallback<MatchPeriodAndStatsEntity> {

    /**
     * Target bean. It is package-private so code in the same package can set it before the
     * database query.
     */
    MatchScheduleListItemBean listItem;

    @Override
    public void onSuccess(MatchPeriodAndStatsEntity matchPeriodAndStatsEntity) {
        //处理数据
        if (matchPeriodAndStatsEntity != null) {
            // Each field is parsed in its own try block, so malformed penalty JSON still lets
            // period be restored, and the other way round.
            try {
                listItem.penalty = JsonUtil.fromJson(matchPeriodAndStatsEntity.penaltyJson, MatchScheduleTodayStatsResponseItemBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                listItem.period = JsonUtil.fromJson(matchPeriodAndStatsEntity.periodJson, MatchScheduleTodayPeriodBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed query leaves listItem unchanged.
     */
    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
