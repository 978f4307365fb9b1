/*
 * Runs four request flows for anchors: follow and unfollow post a status string to followResult,
 * while loadAttentionLiving and loadAttentionList post their entities to attentionLiving and
 * attentionList. Each callback is a ScopeCallback bound to this model, and each outcome is written
 * to its LiveDataWrap, with setData on success and setError on failure. follow and unfollow share
 * followResult, so an observer can tell their outcomes apart only by the message text.
 */
package com.bm.live2.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.AttentionEntity;
import com.bm.live2.baselib.data.live.data.entity.AttentionLivingEntity;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

public class MyAnchorVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi;
    private LiveDataWrap<List<AttentionEntity>> attentionList;
    public LiveDataWrap<AttentionLivingEntity> attentionLiving;

    private LiveDataWrap<String> followResult;


    public MyAnchorVM(@NonNull Application application) {
        super(application);
        liveHttpApi = new LiveHttpApi();
        attentionList = new LiveDataWrap<>();
        attentionLiving = new LiveDataWrap<>();
        followResult = new LiveDataWrap<>();
    }

    /**
     * On failure a non-empty server message is kept; an empty or null one is replaced by the fixed
     * follow-failed text.
     */
    public void follow(long focusUserId, String focusLiveBiz) {
        liveHttpApi.followAnchor(focusLiveBiz,new ScopeCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                followResult.setData("关注成功");
            }
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                followResult.setError(errorCode, !TextUtils.isEmpty(errorMsg) ? errorMsg : "关注失败");
            }
        });
    }

    public LiveDataWrap<String> getFollowResult() {
        return followResult;
    }

    /**
     * Mirrors follow against the unfollow endpoint, with its own success and fallback texts, and
     * writes to the same followResult.
     */
    public void unfollow(long focusUserId,  String focusLiveBiz) {
        liveHttpApi.unfollowAnchor(focusLiveBiz,new ScopeCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                followResult.setData("取消关注成功");
            }
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                followResult.setError(errorCode, !TextUtils.isEmpty(errorMsg) ? errorMsg : "取消关注失败");
            }
        });
    }

    public void loadAttentionLiving() {
        // Runs under onScopeStart; success and failure both land in the public attentionLiving
        // field, and the error message is passed through unchanged even when it is empty.
        onScopeStart(liveHttpApi.getAttentionLiving(new ScopeCallback<AttentionLivingEntity>(this) {
            @Override
            public void onSuccess(AttentionLivingEntity attentionLivingEntity) {
                attentionLiving.setData(attentionLivingEntity);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                attentionLiving.setError(errorCode,errorMsg);
            }
        }));
    }

    public LiveDataWrap<List<AttentionEntity>> getAttentionList() {
        return attentionList;
    }

    public void loadAttentionList(long uid){
        // The list fetched for uid goes to attentionList, which observers reach through
        // getAttentionList.
        onScopeStart(liveHttpApi.getAttentions(uid,new ScopeCallback<List<AttentionEntity>>(this) {
            @Override
            public void onSuccess(List<AttentionEntity> attentionLivingEntity) {
                attentionList.setData(attentionLivingEntity);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                attentionList.setError(errorCode,errorMsg);
            }
        }));
    }
}
