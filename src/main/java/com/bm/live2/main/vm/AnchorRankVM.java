/*
 * Loads an anchor's contribution ranking into a LiveDataWrap the screen observes, and forwards
 * follow and unfollow taps from the ranking list. The ranking, or its error, goes to
 * contributions; follow results are not stored here but handed back to the caller's callback
 * through relay.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.AnchorContribution;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * 主播贡献榜（日榜/周榜）及榜单内关注、取消关注
 */
public class AnchorRankVM extends BaseViewModel {

    private final LiveHttpApi api = new LiveHttpApi();
    private final LiveDataWrap<List<AnchorContribution>> contributions = new LiveDataWrap<>();

    public AnchorRankVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<List<AnchorContribution>> getContributions() {
        return contributions;
    }

    /**
     * @param type 0 日榜, 1 周榜
     */
    public void loadContributionRank(String anchorId, int type) {
        ScopeCallback<List<AnchorContribution>> callback = new ScopeCallback<List<AnchorContribution>>(this) {
            @Override
            public void onSuccess(List<AnchorContribution> data) {
                contributions.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                contributions.setError(errorCode, errorMsg);
            }
        };
        // Only type 1 asks for the weekly list; 0 and any other value load the daily list.
        if (type == 1) {
            onScopeStart(api.getAnchorContributionWeek(anchorId, callback));
        } else {
            onScopeStart(api.getAnchorContributionDay(anchorId, callback));
        }
    }

    public void follow(String userId, LifecycleCallback callback) {
        // Unlike the ranking load, this call is not passed to onScopeStart.
        api.followAnchor(userId, relay(callback));
    }

    public void unfollow(String userId, LifecycleCallback callback) {
        api.unfollowAnchor(userId, relay(callback));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private ScopeCallback relay(LifecycleCallback callback) {
        return new ScopeCallback<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }
        };
    }
}
