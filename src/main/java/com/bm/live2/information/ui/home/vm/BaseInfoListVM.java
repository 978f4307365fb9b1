/*
 * Shared state for paged InfoNews list view models: an InfoHttpApi instance that subclasses use
 * for their requests, a fromCache flag, and the current InfoListParam. Subclasses read the flag
 * and the parameters when they build a load request.
 */
package com.bm.live2.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.ui.home.bean.InfoListParam;

public abstract class BaseInfoListVM extends LoadMoreVM<InfoNews> {

    protected InfoHttpApi infoHttpApi = new InfoHttpApi();
    private boolean fromCache = false;
    /**
     * Starts as a fresh InfoListParam, so getListParam returns null only if setListParam is given
     * null.
     */
    private InfoListParam listParam = new InfoListParam();

    public BaseInfoListVM(@NonNull Application application) {
        super(application);
    }

    public InfoListParam getListParam() {
        return listParam;
    }

    public void setListParam(InfoListParam listParam) {
        this.listParam = listParam;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
