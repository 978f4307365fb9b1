/*
 * Pages materials published by one user through LoadMoreVM. load adds the user id, play type and
 * sport type to the base class's parameter map on each page, so the setters should be called
 * before loading.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.MaterialData;

import java.util.Map;

public class MaterialPublishListVM extends LoadMoreVM<MaterialData> {
    private String userId;
    /**
     * Play and sport types stay 0 until their setters run.
     */
    private int playType;
    private int sportType;
    protected MaterialApi httpApi = new MaterialApi();
    public MaterialPublishListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // userId goes through DefaultV.nonNull before it is put into the request map.
        params.put("focusUserId",  DefaultV.nonNull(userId));
        params.put("playType", "" + playType);
        params.put("sportType", "" + sportType);
        onScopeStart(httpApi.getPublishMaterial(params, getScopeCallback()));
    }

    public void setSetPlayType(int playType) {
        this.playType = playType;
    }
    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
