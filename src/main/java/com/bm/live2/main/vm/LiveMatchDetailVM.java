/*
 * Looks up a match by id and publishes only its sport id on sportIdData, or the error code and
 * message when the request fails.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.data.MatchItemBean;

/**直播赛事详情VM*/
public class LiveMatchDetailVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<Integer> sportIdData = new LiveDataWrap<>();

    public LiveMatchDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 根据赛事ID查询所属球类
     */
    public void loadSportId(String matchId) {
        // Uses the same request as GsVM.loadMatchDetail but keeps only getSportId from the reply.
        onScopeStart(api.getMatchItemWithFocus(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean data) {
                sportIdData.setData(data.getSportId());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                sportIdData.setError(errorCode, errorMsg);
            }
        }));
    }

}
