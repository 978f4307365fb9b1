/*
 * Declares the activity list LiveData and ActivitiesCallback, which turns a list reply or an error
 * into a LiveDataResult on activitiesData.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.live.data.entity.LiveActivities;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

public class LiveActivitiesVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    /**
     * Filled by the ActivitiesCallback callback.
     */
    public MutableLiveData<LiveDataResult<List<LiveActivities>>> activitiesData = new MutableLiveData<>();

    public LiveActivitiesVM(@NonNull Application application) {
        super(application);
    }

    /**活动列表回调*/
    static class ActivitiesCallback extends ScopeCallback<List<LiveActivities>> {
        /**
         * Must point at the owning view model before a reply arrives, since both handlers
         * dereference it.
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
            // A null list is published as an empty list, so observers get a success result they
            // can render without a null check.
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

        protected ActivitiesCallback() {
            // The base receives null, and vm is left for whoever creates the callback to assign.
            super(null);
        }
    }
}
