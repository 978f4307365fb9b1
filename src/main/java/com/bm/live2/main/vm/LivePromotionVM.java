/*
 * Fetches the cash activities and publishes them through activitiesData, wrapped in a
 * LiveDataResult that carries either the data or an error.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.RegisterMoneyActivities;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.config.anchor.AnchorConfig;

public class LivePromotionVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();

    public LiveDataWrap<RegisterMoneyActivities> activitiesData = new LiveDataWrap<>();

    public LivePromotionVM(@NonNull Application application) {
        super(application);
    }

    public void loadActivities() {
        // When anchor comments are switched off, nothing is requested and activitiesData keeps its
        // previous value.
        if (!AnchorConfig.isAnchorCommentEnabled()) {
            return;
        }
        api.getCashActivity(new ScopeCallback<RegisterMoneyActivities>(this) {
            @Override
            public void onSuccess(RegisterMoneyActivities result) {
                if (result != null) {
                    LiveDataResult<RegisterMoneyActivities> liveResult =
                            new LiveDataResult<>();
                    liveResult.setData(result);
                    // setValue is used directly rather than the wrap's setData, so a fresh
                    // LiveDataResult is built for each delivery.
                    activitiesData.setValue(liveResult);
                } else {
                    // A null body becomes an error with code 0 and an empty message.
                    onFailed(0, "");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<RegisterMoneyActivities> liveResult =
                        new LiveDataResult<>();
                // Unlike the null-body case, a real failure passes the server code and message
                // through unchanged.
                liveResult.setError(code, message);
                activitiesData.setValue(liveResult);
            }
        });
    }
}
