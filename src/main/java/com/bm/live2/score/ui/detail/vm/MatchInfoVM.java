/*
 * Requests the tip list for one match and publishes either the list or the error code and message
 * through matchTips.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.MatchTipsBean;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

public class MatchInfoVM extends BaseViewModel {
    MatchHttpApi matchApi =new MatchHttpApi();
    public LiveDataWrap<List<MatchTipsBean>> matchTips=new LiveDataWrap<>();
    public MatchInfoVM(@NonNull Application application) {
        super(application);
    }
    public void loadMatchTips(int matchId){
        // The callback is scoped to this view model; fetchTipsList delivers the list to onSuccess
        // or the error to onFailed, and each one sets matchTips.
        matchApi.fetchTipsList(matchId, new ScopeCallback<List<MatchTipsBean>>(this){
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                matchTips.setError(errorCode,errorMessage);
            }

            @Override
            public void onSuccess(List<MatchTipsBean> matchTipsBeans) {
                matchTips.setData(matchTipsBeans);
            }
        });
    }

}
