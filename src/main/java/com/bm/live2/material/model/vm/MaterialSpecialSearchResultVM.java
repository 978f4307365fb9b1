/*
 * Runs a keyword search for specials and publishes either the result list or an error through
 * searchData. It also forwards follow or unfollow requests for a user with the caller's own
 * callback, and both kinds of request are passed to onScopeStart.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.information.http.InforMationHttpApi;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.FocusListBean;

import java.util.List;

public class MaterialSpecialSearchResultVM extends BaseViewModel {
    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();
    private MaterialApi api = new MaterialApi();
    public MutableLiveData<LiveDataResult<List<FocusListBean.FocusBean>>> searchData = new MutableLiveData<>();

    public MaterialSpecialSearchResultVM(@NonNull Application application) {
        super(application);
    }

    /**
     * isFollow true sends follow and false sends unfollow; the outcome goes only to callback,
     * never to searchData.
     */
    public void attentionAction(int userId, boolean isFollow, final ApiCallback callback) {
        if (isFollow) {
            onScopeStart(inforMationHttpApi.follow(userId, callback));
        } else {
            onScopeStart(inforMationHttpApi.unfollow(userId, callback));
        }
    }

    /**
     * Errors always post code -1, whatever errorCode the API gives, and an empty msg is replaced
     * by a fixed message. A null success list takes the same error path with that message.
     */
    public void search(String keyword) {
        onScopeStart(api.getMaterialSpecialSearch(keyword, new ApiCallback<List<FocusListBean.FocusBean>>() {
            @Override
            public void onFailed(int errorCode, String msg) {
                LiveDataResult<List<FocusListBean.FocusBean>> dataResult = new LiveDataResult<>();
                dataResult.setError(-1, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                searchData.setValue(dataResult);
            }

            @Override
            public void onSuccess(List<FocusListBean.FocusBean> data) {
                if (data != null) {
                    LiveDataResult<List<FocusListBean.FocusBean>> dataResult = new LiveDataResult<>();
                    dataResult.setData(data);
                    searchData.setValue(dataResult);
                } else {
                    onFailed(-1, "网络出了小差，连接失败~");
                }
            }
        }));
    }
}
