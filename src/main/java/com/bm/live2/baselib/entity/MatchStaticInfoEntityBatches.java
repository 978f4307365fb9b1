/*
 * Queries MatchStaticInfoEntity rows through getByMatchIdList one chunk of at most batchSize match
 * ids at a time and gathers all chunk results, in chunk order, into one list.
 */
package com.bm.live2.baselib.entity;

import java.util.List;

public final class MatchStaticInfoEntityBatches {

    /**
     * 按批次查询 MatchStaticInfoEntity
     *
     * @param dao       MatchStaticInfoEntityDao
     * @param matchIds  需要查询的 matchId 列表
     * @param batchSize 每批次数量
     * @return List<MatchStaticInfoEntity>
     */
    public static List<MatchStaticInfoEntity> getByMatchIdListInBatches(
            MatchStaticInfoEntityDao dao,
            List<Integer> matchIds,
            int batchSize) {

        List<MatchStaticInfoEntity> result = new java.util.ArrayList<>();
        // Duplicate ids that fall in different chunks are queried again, so their rows can appear
        // more than once.
        for (int i = 0; i < matchIds.size(); i += batchSize) {
            int end = Math.min(i + batchSize, matchIds.size());
            List<Integer> batch = matchIds.subList(i, end);
            result.addAll(dao.getByMatchIdList(batch));
        }
        return result;
    }
}
