/*
 * Saves score and period rows for a batch of matches. Stored rows are first looked up by match id,
 * so each incoming entity can take its stored id before saveMatchPeriodStatsList runs. The lookup
 * only decides the ids: the list is saved after a successful lookup, whether or not anything
 * matched, and also after a failed one. The nested callbacks repeat this for a single row, or pass
 * only the first row on to another callback.
 */
package com.bm.live2.baselib.repository;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.dao.DatabaseManager.DatabaseCallback;
import com.bm.live2.baselib.entity.MatchPeriodAndStatsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 *   赛事 比分和时间
 */

public class MatchPeriodAndStatsRepository {

    public static synchronized void updateMatchPeriods(List<MatchPeriodAndStatsEntity> items) {
        // Null or empty input returns without any query or save.
        if (items == null || items.isEmpty()) {
            return;
        }

        try {
            final List<MatchPeriodAndStatsEntity> periods = items;
            //提取matchId
            List<Integer> matchIds=new ArrayList<>();
            for (MatchPeriodAndStatsEntity period : periods) {
                // Duplicate match ids in items are passed to the query unchanged.
                matchIds.add(period.matchId);
            }

            DatabaseManager.getInstance().findMatchPeriodStatsByIds(matchIds, new DatabaseCallback<List<MatchPeriodAndStatsEntity>>() {
                @Override
                public void onSuccess(List<MatchPeriodAndStatsEntity> data) 
                {
                    if (data != null && !data.isEmpty()) 
                    {
                        // Every incoming row is compared with every stored row, so n items and m
                        // stored rows take n*m checks. If several stored rows share a match id,
                        // the last one in data sets the id.
                        for (MatchPeriodAndStatsEntity period1 : periods) {
                            for (MatchPeriodAndStatsEntity period2 : data) {
                                if (period2.getMatchId() == period1.matchId) {
                                    period1.id=period2.id;
                                }
                            }
                        }
                        // Rows with no stored match keep their own id.
                        DatabaseManager.getInstance().saveMatchPeriodStatsList(periods, null);
                    } else {
                        DatabaseManager.getInstance().saveMatchPeriodStatsList(periods, null);
                    }
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    DatabaseManager.getInstance().saveMatchPeriodStatsList(periods, null);
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Passes only the first row to delegate, or null when the list is null or empty, and passes
     * errors through; delegate must be set first. Because delegate is a raw DatabaseCallback, the
     * row type is not checked at compile time.
     */
    static class FirstRowDelegateCallback implements DatabaseCallback<List<MatchPeriodAndStatsEntity>> {
               DatabaseCallback delegate;
            @Override
                    public void onSuccess(List<MatchPeriodAndStatsEntity> data) {
                        if (data != null && !data.isEmpty()) {
                            delegate.onSuccess(data.get(0));
                        } else {
                            delegate.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                       delegate. onError(e);
                    }
                }

    /**
     * Single-row form of the id copy in updateMatchPeriods. The pre-set entity takes the first
     * stored row's id and is then saved, whether the lookup succeeds or fails.
     */
    static class UpsertCallback implements DatabaseCallback<List<MatchPeriodAndStatsEntity>> {

            MatchPeriodAndStatsEntity entity ;
            @Override
                    public void onSuccess(List<MatchPeriodAndStatsEntity> data) {
                        if (data != null && !data.isEmpty()) {
                            entity.id = data.get(0).id; // 保留原有ID
                        }
                        DatabaseManager.getInstance().saveMatchPeriodStats(entity, null);
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        DatabaseManager.getInstance().saveMatchPeriodStats(entity, null);
                    }
                }
}
