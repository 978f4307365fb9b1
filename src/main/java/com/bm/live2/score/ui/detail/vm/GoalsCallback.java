/*
 * Parses a JSON array of goal entries with Gson and posts it to the owning FBProAnaVM's goalsData;
 * a null parse result or a failure becomes an error with the R.string.e_t fallback message.
 */
package com.bm.live2.score.ui.detail.vm;

import android.text.TextUtils;

import com.bm.live2.baselib.api.entity.GoalInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.score.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

class GoalsCallback extends ScopeCallback<String> {
    /**
     * Must be assigned before any response is delivered, since both callbacks dereference it.
     */
    FBProAnaVM viewModel;
    @Override
    public void onFailed(int code, String message) {
        viewModel.goalsData.setError(code,TextUtils.isEmpty(message)?AppUtils.getString2(R.string.e_t):message);
    }

    @Override
    public void onSuccess(String result) {
        ArrayList<GoalInfo> list = new Gson().fromJson(result,new TypeToken<List<GoalInfo>>(){}.getType());
        if(list==null){
            onFailed(Integer.MIN_VALUE,AppUtils.getString2(R.string.e_t));
            return;
        }
        viewModel.goalsData.setData(list);
    }

    protected GoalsCallback() {
        // Passes a null scope to ScopeCallback.
        super(null);
    }
}
