/*
 * Fetches the online audience for one anchor's room record and publishes the list, or the failure,
 * through audienceList.
 */
package com.bm.live2.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.Audience;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

public class LiveAudienceVM extends BaseViewModel {

    private LiveHttpApi httpApi = new LiveHttpApi();
    public LiveDataWrap<List<Audience>> audienceList = new LiveDataWrap<>();

    public LiveAudienceVM(@NonNull Application application) {
        super(application);
    }

    public void loadAudience(String anchorId, String recordId){
        // The request handle goes to onScopeStart. A failure's code and message reach observers as
        // given, and a successful list is published as it arrives, even when it is null or empty.
        onScopeStart(httpApi.getOnlineAudience(anchorId, recordId, new ScopeCallback<List<Audience>>(this) {
            @Override
            public void onFailed(int code, String message) {
                audienceList.setError(code, message);
            }

            @Override
            public void onSuccess(List<Audience> data) {
                audienceList.setData(data);
            }
        }));
    }

}
