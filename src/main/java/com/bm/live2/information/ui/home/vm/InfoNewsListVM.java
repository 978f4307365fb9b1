/*
 * Loads the non-hot news list: load sends the cache flag and the list parameters, including the
 * tab id, along with paging params and the callback from the superclass chain.
 */
package com.bm.live2.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

public class InfoNewsListVM extends BaseInfoListVM  {

    public InfoNewsListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        infoHttpApi.getNoHotNewsList(isFromCache(), getListParam().getTabId(), getListParam().getCategoryId(), getListParam().getSportType(),
                getListParam().getTargetId(), getListParam().getMediaType(), getParams(), getScopeCallback());
    }

}
