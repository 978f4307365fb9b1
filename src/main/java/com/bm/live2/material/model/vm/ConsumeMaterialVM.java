/*
 * A paged material loader. load takes the base page parameters from LoadMoreVM, adds isAll=1, and
 * hands the request and the shared scope callback to onScopeStart.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.MaterialData;

import java.util.Map;

public class ConsumeMaterialVM extends LoadMoreVM<MaterialData> {
    protected MaterialApi httpApi = new MaterialApi();
    private String userId;

    public ConsumeMaterialVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> m = getParams();
        // Set on every page request, so each page is fetched with isAll=1.
        m.put("isAll", "1");
        onScopeStart(httpApi.getConsumeMaterial(m, getScopeCallback()));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
