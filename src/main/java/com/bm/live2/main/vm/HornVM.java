/*
 * Supplies the horn-list request for LoadMoreVM: load hands the base class's getParams and
 * getScopeCallback to getHornData, so results return through the base class's callback.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.itemdata.TheHornItem;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.presenter.LoadMoreVM;

/**
 * 小喇叭列表VM
 */
public class HornVM extends LoadMoreVM<TheHornItem> {

    private LiveHttpApi api = new LiveHttpApi();

    public HornVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        api.getHornData(getParams(), getScopeCallback());
    }

}
