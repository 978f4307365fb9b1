package com.bm.live2.baselib.repository;

import com.bm.live2.baselib.dao.DatabaseManager.DatabaseCallback;
import com.bm.live2.baselib.entity.MatchPeriodAndStatsEntity;

import java.util.List;

/**
 * Adapts a list lookup to a single-entity delegate. Only the first row is passed on, and an empty
 * or null result is reported as success with null.
 */
class MatchPeriodAndStatsRepository$1 implements DatabaseCallback<List<MatchPeriodAndStatsEntity>> {
           DatabaseCallback delegate;
        @Override
                public void onSuccess(List<MatchPeriodAndStatsEntity> data) {
                    if (data != null && !data.isEmpty()) {
                        // delegate is a raw type, so this cast is not checked against the
                        // delegate's declared type.
                        delegate.onSuccess((MatchPeriodAndStatsEntity) data.get(0));
                    } else {
                        delegate.onSuccess(null);
                    }
                }

                @Override
                public void onError(Exception e) {
                   delegate. onError(e);
                }
            }
