/*
 * Reads MatchPeriodAndStatsEntity rows for a list of match ids in chunks of batchSize, one
 * getByMatchIds query per chunk, and returns every chunk's rows together in a new list.
 */
package com.bm.live2.baselib.entity;

import java.util.List;

public final class MatchPeriodAndStatsEntityBatches {

    /**
     * 按批次查询 MatchPeriodAndStatsEntity
     *
     * @param dao       MatchPeriodAndStatsEntityDao
     * @param matchIds  需要查询的 matchId 列表
     * @param batchSize 每批次数量
     * @return List<MatchPeriodAndStatsEntity>
     */
    public static List<MatchPeriodAndStatsEntity> getByMatchIdsInBatches(
            MatchPeriodAndStatsEntityDao dao,
            List<Integer> matchIds,
            int batchSize) {

        List<MatchPeriodAndStatsEntity> result = new java.util.ArrayList<>();
        // An empty matchIds list returns an empty list without any query.
        for (int i = 0; i < matchIds.size(); i += batchSize) {
            int end = Math.min(i + batchSize, matchIds.size());
            List<Integer> batch = matchIds.subList(i, end);
            result.addAll(dao.getByMatchIds(batch));
        }
        return result;
    }
}
