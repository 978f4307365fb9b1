/*
 * Same slicing query for MatchListItemEntity: one getByMatchIds call per run of at most batchSize
 * match ids, results joined in slice order.
 */
package com.bm.live2.baselib.entity;

import java.util.List;

public final class MatchListItemEntityBatches {

    /**
     * 按批次查询 MatchListItemEntity
     *
     * @param dao       MatchListItemEntityDao
     * @param matchIds  需要查询的 matchId 列表
     * @param batchSize 每批次数量
     * @return List<MatchListItemEntity>
     */
    public static List<MatchListItemEntity> getByMatchIdsInBatches(
            MatchListItemEntityDao dao,
            List<Integer> matchIds,
            int batchSize) {

        List<MatchListItemEntity> result = new java.util.ArrayList<>();
        for (int i = 0; i < matchIds.size(); i += batchSize) {
            // The last slice is cut short by min: 7 ids with batchSize 3 give slices of 3, 3 and
            // 1.
            int end = Math.min(i + batchSize, matchIds.size());
            List<Integer> batch = matchIds.subList(i, end);
            result.addAll(dao.getByMatchIds(batch));
        }
        return result;
    }
}
