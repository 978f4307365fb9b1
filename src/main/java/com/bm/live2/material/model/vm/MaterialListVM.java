/*
 * Pages the material list through LoadMoreVM, building each request's parameters from the
 * SelectorFilter set by setFilter. load puts the filter's order, pay, play and sport types into
 * the base class's parameter map, tags the shared ScopeCallback with the order type, and passes
 * the filter string separately to the API.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.MaterialData;
import com.bm.live2.material.model.entity.SelectorFilter;

import java.util.Map;

public class MaterialListVM extends LoadMoreVM<MaterialData> {
    private SelectorFilter filter;
    private MaterialApi httpApi = new MaterialApi();
    public MaterialListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        String orderType = "";
        String playType = "";
        String payType = "";
        String sportType = "";
        String filters = "";
        // With no filter set, every value is sent as an empty string.
        if (filter != null) {
            orderType = "" + filter.getOrderBy();
            playType = filter.getPlayType();
            payType = filter.getPayType();
            filters = filter.getFilters();
            sportType = filter.getSportType();
        }
        Map<String, String> params = getParams();
        params.put("orderType", orderType);
        params.put("payType", payType);
        params.put("playType", playType);
        params.put("sportType", sportType);
        ScopeCallback callback = getScopeCallback();
        // Tagging the callback with the order type it was requested with lets each response be
        // matched to its sort order.
        callback.setTag(orderType);
        onScopeStart(httpApi.getMaterial(params, filters, callback));
    }

    /**
     * Takes effect on the next load; a request already running keeps its old values.
     */
    public void setFilter(SelectorFilter filter) {
        this.filter = filter;
    }
}
