package com.bm.live2.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.data.MatchItemBean;

/**
 * The match of a live room's score page: loadMatchDetail fetches the match item and posts it,
 * or the error, to matchDetailData, which the football, basketball, tennis and baseball pages
 * observe to rebuild their tabs.
 */
public class LiveScoreBaseVM extends BaseViewModel {

    private final MatchHttpApi matchApi = new MatchHttpApi();

    public LiveDataWrap<MatchItemBean> matchDetailData = new LiveDataWrap<>();

    public LiveScoreBaseVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatchDetail(int matchId) {
        onScopeStart(matchApi.fetchMatchItemCallback(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                matchDetailData.setData(matchItemBean);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                matchDetailData.setError(errorCode, errorMessage);
            }
        }));
    }
}
