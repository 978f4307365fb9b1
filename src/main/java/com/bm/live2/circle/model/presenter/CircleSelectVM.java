/*
 * ViewModel that fetches the hot-circle list each time getCircleSelectList is called and publishes
 * the outcome through circleList. On success circleList receives the bean list; on failure it
 * receives the error code and message. The callback is a ScopeCallback built with this ViewModel,
 * so the request is bound to its scope.
 */
package com.bm.live2.circle.model.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.circle.model.api.CircleApi;
import com.bm.live2.circle.model.entity.CircleHotItemBean;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

public class CircleSelectVM extends BaseViewModel {

    private CircleApi api = new CircleApi();

    /**
     * 圈子
     */
    public LiveDataWrap<List<CircleHotItemBean>> circleList = new LiveDataWrap<>();

    public CircleSelectVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Starts a new request on every call and does no caching, so observers of circleList see each
     * result as it arrives.
     */
    public void getCircleSelectList() {
        api.getHotCircles(new ScopeCallback<List<CircleHotItemBean>>(this) {
            @Override
            public void onSuccess(List<CircleHotItemBean> beans) {
                circleList.setData(beans);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                circleList.setError(errorCode, message);
            }
        });
    }

}
