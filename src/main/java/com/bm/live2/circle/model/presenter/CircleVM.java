/*
 * ViewModel for one circle's post list that reuses the paging flow of CommunityBaseVM and supplies
 * only the request itself. load merges the base paging parameters from getParams with the filter
 * stored by setLoadParams, then calls getCommunityCircleList with the cache flag. For this reason,
 * setLoadParams and setFromCache must run before refresh or loadMore.
 */
package com.bm.live2.circle.model.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.circle.model.api.CircleApi;
import com.bm.live2.circle.model.entity.CircleSortBean;
import com.bm.live2.information.ui.community.presenter.CommunityBaseVM;

import java.util.HashMap;
import java.util.Map;

public class CircleVM extends CommunityBaseVM {
    private CircleApi circleApi = new CircleApi();
    public CircleVM(@NonNull Application application) {
        super(application);
    }

    private Map<String, String> loadParas = new HashMap<>();
    @Override
    protected void load() {
        Map<String, String> paras = getParams();
        // The filter keys are added last, so they override any base parameter with the same name.
        paras.putAll(loadParas);
        circleApi.getCommunityCircleList(isFromCache, paras, getScopeCallback());
    }

    private boolean isFromCache = false;
    public void setFromCache(boolean isFromCache) {
        this.isFromCache = isFromCache;
    }

    /**
     * Keeps the three values as strings; the id 12 becomes "12". The map is overwritten, not
     * cleared, and later loads reuse it.
     */
    public void setLoadParams(CircleSortBean sortBean) {
        loadParas.put("recommendStatus", sortBean.getRecommendStatus());
        loadParas.put("circleId", String.valueOf(sortBean.getCircleId()));
        loadParas.put("sort", sortBean.getSort());
    }
}
