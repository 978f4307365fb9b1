/*
 * Loads the list of followed users as a LoadMoreVM data source and forwards follow or unfollow
 * requests. load builds a GET request to the focus URL with the parameters from getParams, runs it
 * on the scheduler from SchedulersUtils and delivers the result on the Android main thread.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.http.InforMationHttpApi;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.FocusListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class MySubscribeVM extends LoadMoreVM<FocusListBean.FocusBean> {
    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();
    private MaterialApi api = new MaterialApi();

    public MySubscribeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * isFollow selects follow or unfollow, and the result reaches only the caller's callback.
     */
    public void attentionAction(int userId, boolean isFollow, final ApiCallback callback) {
        if (isFollow) {
            onScopeStart(inforMationHttpApi.follow(userId, callback));
        } else {
            onScopeStart(inforMationHttpApi.unfollow(userId, callback));
        }
    }

    @Override
    protected void load() {
        // Success goes straight to getScopeCallback().onSuccess. Errors go to
        // MySubscribeErrorHandler, which reaches the private loadError through the static
        // handleLoadError.
        onScopeStart(api.getApi(RxHttp.get(MaterialApi.URL_PROPHECY_FOCUS))
                .addAll(getParams())
                .asResponse(FocusListBean.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((FocusListBean data) -> getScopeCallback().onSuccess(data)), new MySubscribeErrorHandler(this)));
    }

    /**
     * Passes the error code and message from ErrorInfo unchanged to the scope callback's onFailed.
     */
    private void loadError(ErrorInfo errorInfo) {
        getScopeCallback().onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Called by MySubscribeErrorHandler for a failed load.
     */
    public static void handleLoadError(MySubscribeVM vm, ErrorInfo errorInfo) {
        vm.loadError(errorInfo);
    }
}
