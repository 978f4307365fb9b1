/*
 * Paged PT record list for one sport, loaded through LoadMoreVM in pages of 10.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.PtMatchBean;
import com.bm.live2.common.presenter.LoadMoreVM;

import java.util.Map;

public class PtRecordVM extends LoadMoreVM<PtMatchBean> {

    private MatchHttpApi matchApi = new MatchHttpApi();
    private int sportId;

    public PtRecordVM(@NonNull Application application) {
        super(application);
    }

    public void setSportId(int sportId) {
        // Call this before loading. If it is never set, sportId stays 0 and "0" is sent.
        this.sportId = sportId;
        setPageSize(10);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // Adds sportId to the base paging params as text; for example, 5 becomes "5".
        params.put("sportId", "" + sportId);
        matchApi.fetchPtRecord(params, getScopeCallback());
    }
}
