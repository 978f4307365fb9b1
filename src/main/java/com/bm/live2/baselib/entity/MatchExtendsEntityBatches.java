/*
 * Fetches MatchExtendsEntity rows for many match ids by querying the DAO one slice of at most
 * batchSize ids at a time and concatenating the results.
 */
package com.bm.live2.baselib.entity;

import java.util.List;

public final class MatchExtendsEntityBatches {

    /**
     * 按批次查询 MatchExtendsEntity
     *
     * @param dao       MatchExtendsEntityDao
     * @param matchIds  需要查询的 matchId 列表
     * @param batchSize 每批次数量
     * @return List<MatchExtendsEntity>
     */
    public static List<MatchExtendsEntity> getByMatchIdsInBatches(
            MatchExtendsEntityDao dao,
            List<Integer> matchIds,
            int batchSize) {

        List<MatchExtendsEntity> result = new java.util.ArrayList<>();
        for (int i = 0; i < matchIds.size(); i += batchSize) {
            int end = Math.min(i + batchSize, matchIds.size());
            // Each slice is a subList view of matchIds, so the list must not change during the
            // loop; batchSize must be positive.
            List<Integer> batch = matchIds.subList(i, end);
            result.addAll(dao.getByMatchIds(batch));
        }
        return result;
    }
}
