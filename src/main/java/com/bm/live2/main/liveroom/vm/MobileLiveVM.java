/*
 * Loads one live room's detail by anchor id and publishes it, or an error, through liveDetail,
 * with the loading flag allowing at most one detail request at a time.
 */
package com.bm.live2.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;

public class MobileLiveVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public LiveDataWrap<LiveDetailEntityV4> liveDetail = new LiveDataWrap<>();
    private boolean loading;

    public MobileLiveVM(@NonNull Application application) {
        super(application);
    }

    public void loadLiveDetail(String anchorId) {
        // A call made while a request is pending is dropped rather than queued; both callbacks
        // clear the flag.
        if (loading) return;
        loading = true;
        UserInfo info = LoginManager.getUserInfo();
        // A logged-out user sends a null uid.
        Long uid = info != null ? info.getUid() : null;
        liveHttpApi.getGiftsForSport();
        onScopeStart(liveHttpApi.getLiveDetail(anchorId, uid, "", new ScopeCallback<LiveDetailEntityV4>(this) {

            @Override
            public void onSuccess(LiveDetailEntityV4 result) {
                loading = false;
                if (result != null) {
                    liveDetail.setData(result);
                } else {
                    // A null detail goes through onFailed with -1, which clears loading and posts
                    // the default network-error text because the message is empty.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                loading = false;
                liveDetail.setError(code, TextUtils.isEmpty(errMsg) ? "网络异常，请稍后再试" : errMsg);
            }
        }));
    }
}
