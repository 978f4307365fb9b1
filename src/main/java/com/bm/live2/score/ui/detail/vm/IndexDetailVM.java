/*
 * Loads a list of match indexes for a mode, index type and match, and posts it to the single
 * indexResult LiveData. Each response, success or failure, is wrapped in a fresh LiveDataResult
 * tagged with the requested indexType. An observer can then tell which type a result belongs to
 * when several loads share this one holder.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchIndex;

import java.util.List;

public class IndexDetailVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();

    public MutableLiveData<LiveDataResult<List<MatchIndex>>> indexResult = new MutableLiveData<>();

    public IndexDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * indexType is captured by the callback and set as the tag; a failure with an empty message
     * falls back to the R.string.e_p text and keeps the server's code.
     */
    public void loadIndexes(String mode, final String indexType, String matchId) {
        api.fetchMatchIndexes(mode, indexType, matchId, new ScopeCallback<List<MatchIndex>>(this) {
            @Override
            public void onSuccess(List<MatchIndex> data) {
                LiveDataResult<List<MatchIndex>> ret = new LiveDataResult<>();
                ret.setData(data);
                ret.setTag(indexType);
                indexResult.setValue(ret);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<MatchIndex>> ret = new LiveDataResult<>();
                ret.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.e_p) : message);
                ret.setTag(indexType);
                indexResult.setValue(ret);
            }
        });
    }
}
