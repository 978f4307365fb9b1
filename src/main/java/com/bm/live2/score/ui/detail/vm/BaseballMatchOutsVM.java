/*
 * Fetches the score of one baseball match through MatchHttpApi and publishes either the
 * BaseballAllScore or the failure code and message in a LiveDataWrap that the UI reads through
 * getScore.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.im.entity.BaseballAllScore;
import com.bm.live2.common.livedata.LiveDataWrap;

public class BaseballMatchOutsVM extends BaseViewModel {

    private MatchHttpApi matchApi = new MatchHttpApi();
    
    private LiveDataWrap<BaseballAllScore> score = new LiveDataWrap<>();

    public BaseballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<BaseballAllScore> getScore() {
        return score;
    }


    public void loadScore(int matchId) {
        // The callback is bound to this view model, and the request returned by the API is handed
        // to onScopeStart from BaseViewModel.
        onScopeStart(matchApi.fetchBaseballScore(matchId, new ScopeCallback<BaseballAllScore>(this) {
            @Override
            public void onSuccess(BaseballAllScore score) {
                // The class-qualified name is needed because the callback parameter named score
                // shadows the field.
                BaseballMatchOutsVM.this.score.setData(score);
            }

            @Override
            public void onFailed(int code, String message) {
                BaseballMatchOutsVM.this.score.setError(code, message);
            }
        }));
    }

}
