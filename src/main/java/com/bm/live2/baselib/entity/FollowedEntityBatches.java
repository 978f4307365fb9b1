/*
 * Splits an id list into slices of batchSize and runs one DAO query per slice, filtered by user id
 * or by device id, appending the rows in slice order.
 */
package com.bm.live2.baselib.entity;

import java.util.List;

public final class FollowedEntityBatches {

    public static List<FollowedEntity> loadByUserIdInBatches(
            FollowedEntityDao dao, List<Integer> ids, String userId, int batchSize) {

        List<FollowedEntity> result = new java.util.ArrayList<>();
        // With 5 ids and batchSize 2 the slices are [0,2), [2,4), [4,5); an empty list runs no
        // query, and batchSize must be above zero.
        for (int i = 0; i < ids.size(); i += batchSize) {
            int end = Math.min(i + batchSize, ids.size());
            List<Integer> batch = ids.subList(i, end);
            result.addAll(dao.getByMatchIdListAndUserId(batch, userId));
        }
        return result;
    }

    public static List<FollowedEntity> loadByDeviceIdInBatches(
            FollowedEntityDao dao, List<Integer> ids, String deviceId, int batchSize) {

        List<FollowedEntity> result = new java.util.ArrayList<>();
        for (int i = 0; i < ids.size(); i += batchSize) {
            int end = Math.min(i + batchSize, ids.size());
            List<Integer> batch = ids.subList(i, end);
            result.addAll(dao.getByMatchIdListAndDeviceId(batch, deviceId));
        }
        return result;
    }
}
