/*
 * Supplies LoadMoreVM with materials from one followed user, whose id must be set through
 * setUserId before loading.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.MaterialData;

import java.util.Map;

public class SubscribeMaterialVM extends LoadMoreVM<MaterialData> {
    private String userId;
    private boolean isConsume;
    private MaterialApi httpApi = new MaterialApi();

    public SubscribeMaterialVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        // Adds focusUserId, passed through DefaultV.nonNull in case no id was set, and a fixed
        // isAll of 1 to the parameters from getParams. It then sends the request with the scope
        // callback.
        Map<String, String> param = getParams();
        param.put("focusUserId", DefaultV.nonNull(userId));
        param.put("isAll", "1");
        httpApi.getSubscribeMaterial(param, getScopeCallback());
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setConsume(boolean consume) {
        isConsume = consume;
    }
}
