/*
 * Loads the activity-center banner list and publishes it through bannerList for the screen to
 * observe. loadActiveList starts one request through onScopeStart, and its callback writes either
 * the list or an error code and message into bannerList.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.user.data.UserHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveCenterVM extends BaseViewModel {

    /**
     * Request helper used by loadActiveList, created once per view model.
     */
    private UserHttpApi userApi = new UserHttpApi();
    //活动列表
    public LiveDataWrap<List<CommonBannerInfo>> bannerList = new LiveDataWrap<>();
    public ActiveCenterVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 请求活动列表
     */
    public void loadActiveList() {
        // Query parameters: client is fixed to "APP/H5" and position selects ad slot 16.
        Map<String, String> cmap = new HashMap<>();
        cmap.put("client", "APP/H5");
        cmap.put("position","16"); //广告位
        onScopeStart(userApi.getUserActiveList(cmap, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> entity) {
                // A null body is replaced by an empty list, so a successful call always gives
                // observers a list, never null.
                if(entity != null){
                    bannerList.setData(entity);
                }else{
                    bannerList.setData(new ArrayList<>());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                bannerList.setError(code,message);
            }
        }));
    }
}
