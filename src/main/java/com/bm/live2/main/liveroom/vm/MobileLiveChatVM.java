/*
 * Holds a liveDetail wrapper that observers of this view model can watch, plus a LiveHttpApi
 * instance and the Application-taking constructor that BaseViewModel requires.
 */
package com.bm.live2.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;

public class MobileLiveChatVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public LiveDataWrap<LiveDetailEntityV4> liveDetail = new LiveDataWrap<>();

    public MobileLiveChatVM(@NonNull Application application) {
        super(application);
    }

}
