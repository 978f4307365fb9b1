package com.bm.live2.main.vm;

import com.bm.live2.baselib.data.live.data.entity.LiveActivities;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

/**活动列表回调*/
class LiveActivitiesVM$1 extends ScopeCallback<List<LiveActivities>> {
    /**
     * Must be assigned before either callback runs; both dereference it.
     */
    LiveActivitiesVM vm;

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        LiveDataResult<List<LiveActivities>> result = new LiveDataResult<>();
        result.setError(errorCode, errorMsg);
        vm.activitiesData.setValue(result);
    }

    @Override
    public void onSuccess(List<LiveActivities> data) {
        // A null list becomes an empty list, so observers get success, not an error.
        if (data != null) {
            LiveDataResult<List<LiveActivities>> result = new LiveDataResult<>();
            result.setData(data);
            vm.activitiesData.setValue(result);
        } else {
            LiveDataResult<List<LiveActivities>> result = new LiveDataResult<>();
            result.setData(new ArrayList<>());
            vm.activitiesData.setValue(result);
        }
    }

    protected LiveActivitiesVM$1() {
        super(null);
    }
}
