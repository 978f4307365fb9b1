/*
 * Loads the tab entity on each loadTabs call and forwards it to tabLiveData, through setData on
 * success or through setError with the server's code and message on failure.
 */
package com.bm.live2.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.ui.home.bean.TabEntity;

public class InfoTabVM extends BaseViewModel {

    private InfoHttpApi infoHttpApi = new InfoHttpApi();
    public LiveDataWrap<TabEntity> tabLiveData = new LiveDataWrap<>();

    public InfoTabVM(@NonNull Application application) {
        super(application);
    }

    public void loadTabs() {
        // The ScopeCallback receives this view model as its constructor argument; the same
        // callback object handles both outcomes.
        ScopeCallback scopeCallback = new ScopeCallback<TabEntity>(this) {
            @Override
            public void onSuccess(TabEntity tabEntity) {
                tabLiveData.setData(tabEntity);
            }

            @Override
            public void onFailed(int i, String s) {
                tabLiveData.setError(i, s);
            }
        };
        infoHttpApi.getTabEntity(scopeCallback);
    }

}
