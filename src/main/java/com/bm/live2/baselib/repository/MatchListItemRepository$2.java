package com.bm.live2.baselib.repository;

import com.bm.live2.baselib.dao.DatabaseManager.DatabaseCallback;
import com.bm.live2.baselib.entity.MatchListItemEntity;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Hands the first row of a lookup to a waiting thread. The waiter reads resultHolder[0] after the
 * latch opens.
 */
class MatchListItemRepository$2 implements DatabaseCallback<List<MatchListItemEntity>> {
            MatchListItemEntity[] resultHolder;
    CountDownLatch latch;
        @Override
                public void onSuccess(List<MatchListItemEntity> data) {
                    if (data != null && data.size() > 0) {
                        resultHolder[0] = data.get(0);
                    }
                    // The latch is released on both success and error, so the waiter never blocks
                    // on a failed query. resultHolder[0] stays unset when nothing is found.
                    latch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    latch.countDown();
                }
            }
