package com.bm.live2.score.component.manager;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.entity.FollowedEntity;

import rxhttp.wrapper.utils.LogUtil;

/**
 * The caller must set results to an array with at least one element before onSuccess runs.
 */
class ScoreAnimationHelper$2 implements DatabaseManager.DatabaseCallback<FollowedEntity> {

    FollowedEntity[] results;

    @Override
    public void onSuccess(FollowedEntity result) {
        if (result != null) {
            // A null result leaves the existing slot untouched.
            results[0] = result;
        }
    }

    @Override
    public void onError(Exception e) {
        // Only logged; results[0] keeps whatever it held before.
        LogUtil.log("Error fetching followed entity: " + e.getMessage());
    }
}
