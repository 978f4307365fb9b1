/*
 * Holds two background network calls for the main screen. One fetches match tab data and has
 * ScoreTabUtil save it locally. The other reports an activation for a device id and records
 * success in preferences.
 */
package com.bm.live.xmsport.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live.xmsport.httpapi.MainHttpApi;
import com.bm.live2.common.api.bean.MatchTabBean;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.util.ScoreTabUtil;
import com.scorenet.sncomponent.loglib.Logan;

public class MainVM extends BaseViewModel {
    /**
     * Each view model creates its own MainHttpApi, and both methods share it.
     */
    private final MainHttpApi mainHttpApi = new MainHttpApi();
    public MainVM(@NonNull Application application) {
        super(application);
    }


    /**
     * 缓存tab
     */
    public void getMatchTabList() {
        mainHttpApi.getMatchTabList(new ApiCallback<MatchTabBean>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                // A failure is only logged. Nothing is saved and there is no retry, so any tabs
                // saved earlier stay as they were.
                Logan.write("获取tab数据" + errCode + "  " + errMsg);
            }

            @Override
            public void onSuccess(MatchTabBean data) {
                //解析数据 然后存储数据到本地
                ScoreTabUtil.INSTANCE.saveMatchTab(data);
            }
        });
    }

    /**
     * 激活上报
     */
    public void report(int deviceId) {
        // Unlike the ApiCallback above, this callback is built with the view model itself through
        // ScopeCallback.
        mainHttpApi.postActivationAccessLog(deviceId, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
            }

            @Override
            public void onSuccess(String data) {
                // The flag is written only on success, so a failed report leaves
                // ACTIVATION_ACCESS_LOG unset for any code that checks it.
                SpUtil.putBoolean("ACTIVATION_ACCESS_LOG", true);
            }
        });
    }


}
