package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.live.data.entity.LiveActivities;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataResult;

import java.util.List;

public class LiveActivitiesVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    /**
     * Filled by the LiveActivitiesVM$1 callback.
     */
    public MutableLiveData<LiveDataResult<List<LiveActivities>>> activitiesData = new MutableLiveData<>();

    public LiveActivitiesVM(@NonNull Application application) {
        super(application);
    }

}
