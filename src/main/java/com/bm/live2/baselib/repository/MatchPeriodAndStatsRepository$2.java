package com.bm.live2.baselib.repository;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.dao.DatabaseManager.DatabaseCallback;
import com.bm.live2.baselib.entity.MatchPeriodAndStatsEntity;

import java.util.List;

class MatchPeriodAndStatsRepository$2 implements DatabaseCallback<List<MatchPeriodAndStatsEntity>> {

        /**
         * Saves entity as an upsert, keyed on the stored row the lookup returns.
         */
        MatchPeriodAndStatsEntity entity ;
        @Override
                public void onSuccess(List<MatchPeriodAndStatsEntity> data) {
                    if (data != null && !data.isEmpty()) {
                        // Uses the id of the first stored row for this match, so the save targets
                        // that row.
                        entity.id = data.get(0).id; // 保留原有ID
                    }
                    DatabaseManager.getInstance().saveMatchPeriodStats(entity, null);
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // A failed lookup still saves the entity, with its current id.
                    DatabaseManager.getInstance().saveMatchPeriodStats(entity, null);
                }
            }
