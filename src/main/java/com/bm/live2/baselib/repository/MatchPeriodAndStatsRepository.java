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

    /**
     * Saves each period, first giving it the id of the stored row with the same match id. The
     * caller's entities are changed in place. A null or empty list does nothing. Exceptions thrown
     * while starting the lookup are dropped without logging.
     */
    public static synchronized void updateMatchPeriods(List<MatchPeriodAndStatsEntity> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        try {
            final List<MatchPeriodAndStatsEntity> periods = items;
            //提取matchId
            List<Integer> matchIds=new ArrayList<>();
            for (MatchPeriodAndStatsEntity period : periods) {
                matchIds.add(period.matchId);
            }

            DatabaseManager.getInstance().findMatchPeriodStatsByIds(matchIds, new DatabaseCallback<List<MatchPeriodAndStatsEntity>>() {
                @Override
                public void onSuccess(List<MatchPeriodAndStatsEntity> data) 
                {
                    if (data != null && !data.isEmpty()) 
                    {
                        for (MatchPeriodAndStatsEntity period1 : periods) {
                            for (MatchPeriodAndStatsEntity period2 : data) {
                                // Compares every item against every stored row. If several stored
                                // rows share a match id, the last one's id is kept.
                                if (period2.getMatchId() == period1.matchId) {
                                    period1.id=period2.id;
                                }
                            }
                        }
                        // Both branches save the full list. Items with no stored counterpart keep
                        // their own id.
                        DatabaseManager.getInstance().saveMatchPeriodStatsList(periods, null);
                    } else {
                        DatabaseManager.getInstance().saveMatchPeriodStatsList(periods, null);
                    }
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // A failed lookup still saves the items, with their ids unchanged.
                    DatabaseManager.getInstance().saveMatchPeriodStatsList(periods, null);
                }
            });

        } catch (Exception e) {
        }
    }
}
