/*
 * Backs an anchor screen with three LiveDataWrap holders: room detail, V4 detail and action
 * result. Each is filled by a LiveHttpApi request whose ScopeCallback forwards failure as
 * setError(code, message) and success as setData. fetchLiveDetailV4 reads the room id from the
 * liveId field, so setLiveId has to run before it. The other two requests take their ids as
 * arguments. Observers reach the private holders through the getters.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntity;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;

/**
 * 主播信息
 */
public class AnchorInfoNewVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    //直播间id
    private String liveId;
    //主播用户id
    private String anchorUserId;
    private LiveDataWrap<LiveDetailEntityV4> liveDetailV4Data = new LiveDataWrap<>();
    //直播间信息
    private LiveDataWrap<LiveDetailEntity> liveDetailData = new LiveDataWrap<>();
    /**
     * Carries an empty string when requestActionResult succeeds, so any non-error value means the
     * action went through.
     */
    private LiveDataWrap<String> actionResultData = new LiveDataWrap<>();

    public AnchorInfoNewVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 直播间信息
     */
    public void requestLiveDetail(String liveId, String anchorUserId) {
        // Only anchorUserId is sent. On success the response object is not read and a freshly
        // constructed LiveDetailEntity is published instead.
        api.requestLiveDetail(anchorUserId, new ScopeCallback(this) {
            @Override
            public void onFailed(int code, String message) {
                liveDetailData.setError(code, message);
            }

            @Override
            public void onSuccess(Object result) {
                liveDetailData.setData(new LiveDetailEntity());
            }
        });
    }


    public void requestActionResult(String anchorUserId, String liveId) {

        // Only liveId is sent to requestAction. Success publishes an empty string rather than
        // anything taken from the result.
        api.requestAction(liveId, new ScopeCallback(this) {
            @Override
            public void onFailed(int code, String message) {
                actionResultData.setError(code, message);
            }

            @Override
            public void onSuccess(Object result) {
                actionResultData.setData("");
            }
        });
    }

    public LiveDataWrap<LiveDetailEntity> getLiveDetail() {
        return liveDetailData;
    }

    public LiveDataWrap<String> getActionResult() {
        return actionResultData;
    }


    public LiveDataWrap<LiveDetailEntityV4> getLiveDetailV4() {
        return liveDetailV4Data;
    }

    public void fetchLiveDetailV4() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // uid stays null when LoginManager has no user, and that null is passed on to
        // getLiveDetail.
        Long uid = userInfo != null ? userInfo.getUid() : null;
        api.getGiftsForSport();
        // liveId is the field set by setLiveId, and it is still null if that setter was never
        // called. Unlike the two requests above, this call is passed to onScopeStart.
        onScopeStart(api.getLiveDetail(liveId, uid, "", new ScopeCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
                liveDetailV4Data.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {
                liveDetailV4Data.setError(code, message);
            }
        }));
    }

    /**
     * 直播间id
     */
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * 主播用户id
     */
    public void setAnchorUserId(String userId) {
        this.anchorUserId = userId;
    }
}
