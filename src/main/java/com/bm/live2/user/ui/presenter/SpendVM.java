/*
 * Paged wallet-flow model that adds a stored year and month filter to the paging parameters on
 * each load.
 */
package com.bm.live2.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.WallSpendData;

import java.util.HashMap;
import java.util.Map;

public class SpendVM extends LoadMoreVM<WallSpendData.WallSpendListData> {



    private Map<String, String> queryParams;
    private UserHttpApi userHttpApi;

    public SpendVM(@NonNull Application application) {
        super(application);
        queryParams = new HashMap<>();
        userHttpApi = new UserHttpApi();
    }

    /**
     * The values stay for all later loads until replaced; before the first call, no year or month
     * key is sent.
     */
    public void setYearMonth(int year, int month) {
        queryParams.put("year", year + "");
        queryParams.put("month", month + "");
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // Added after getParams, so year or month keys replace any paging key of the same name.
        params.putAll(queryParams);
        onScopeStart(userHttpApi.getWalletFlow(params, getScopeCallback()));
    }
}
