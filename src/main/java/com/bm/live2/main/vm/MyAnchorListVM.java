/*
 * Manages the list of followed anchors and the follow and unfollow actions, exposing results
 * through two LiveDataWrap fields reached only via getters.
 */
package com.bm.live2.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.AttentionEntity;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

public class MyAnchorListVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();

    private LiveDataWrap<List<AttentionEntity>> anchorListData = new LiveDataWrap<>();
    /**
     * Shared by follow and unfollow, so observers see whichever result arrived last.
     */
    private LiveDataWrap<String> messageData = new LiveDataWrap<>();

    public MyAnchorListVM(@NonNull Application application) {
        super(application);
    }

    public void followAnchor(long uid, String anchorId) {
        // Only anchorId is sent; the uid parameter takes no part in the request.
        api.followAnchor(anchorId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object result) {
                messageData.setData("关注成功");
            }

            @Override
            public void onFailed(int code, String message) {
                // An empty server message falls back to a fixed failure text.
                messageData.setError(code, TextUtils.isEmpty(message) ? "关注失败" : message);
            }
        });
    }

    public LiveDataWrap<String> getMessageData() {
        return messageData;
    }

    public void unfollowAnchor(long uid, String anchorId) {
        api.unfollowAnchor(anchorId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object result) {
                messageData.setData("取消关注成功");
            }

            @Override
            public void onFailed(int code, String message) {
                // An empty server message falls back to a fixed failure text.
                messageData.setError(code, TextUtils.isEmpty(message) ? "取消关注失败" : message);
            }
        });
    }

    public LiveDataWrap<List<AttentionEntity>> getAnchorListData() {
        return anchorListData;
    }

    public void loadAnchorList(long uid) {
        // The value returned by getAttentions is passed to onScopeStart, which the other requests
        // here do not do.
        onScopeStart(api.getAttentions(uid, new ScopeCallback<List<AttentionEntity>>(this) {
            @Override
            public void onSuccess(List<AttentionEntity> result) {
                anchorListData.setData(result);
            }

            @Override
            public void onFailed(int code, String message) {
                // Code and message are passed through unchanged, with no fallback text.
                anchorListData.setError(code, message);
            }
        }));
    }
}
