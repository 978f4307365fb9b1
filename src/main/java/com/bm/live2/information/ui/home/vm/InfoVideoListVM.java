/*
 * Loads the video news list: load sends the cache flag, the tab id and the other list parameters,
 * together with paging params and the callback from the superclass chain.
 */
package com.bm.live2.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

public class InfoVideoListVM extends BaseInfoListVM {


    public InfoVideoListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        infoHttpApi.getVideoNewsList(isFromCache(),
                getListParam().getTabId(),
                getListParam().getCategoryId(), getListParam().getSportType(),
                getListParam().getTargetId(), getListParam().getMediaType(),
                getParams(), getScopeCallback());
    }
}
