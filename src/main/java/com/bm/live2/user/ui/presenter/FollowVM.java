package com.bm.live2.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.ResponseListBean;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.user.data.Follow;
import com.bm.live2.user.data.UserHttpApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The fans list of one user, page by page (15 a page), and the follow toggle of its rows.
 * A page posts its rows to followListData; an empty first page posts the error code
 * Integer.MIN_VALUE (the screen shows its empty state), a failed request the server's code.
 */
public class FollowVM extends BaseViewModel {

    public LiveDataWrap<List<Follow>> followListData = new LiveDataWrap<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();
    private String userId;
    private int listType;
    private int pageNum = 1;
    private final int pageSize = 15;
    private boolean hasMore;

    public FollowVM(@NonNull Application application) {
        super(application);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getListType() {
        return listType;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /** The next loadData starts again at the first page. */
    public void resetPage() {
        pageNum = 1;
        hasMore = false;
    }

    public void loadData() {
        final int requested = pageNum;
        onScopeStart(userHttpApi.getFansList(userId, requested, pageSize, new ApiCallback<String>() {
            @Override
            public void onSuccess(String json) {
                ResponseListBean<Follow> page = parse(json);
                List<Follow> rows = page == null ? null : (page.list != null ? page.list : page.records);
                if (rows == null || rows.isEmpty()) {
                    hasMore = false;
                    if (requested == 1) {
                        followListData.setError(Integer.MIN_VALUE, "暂无数据");
                    } else {
                        followListData.setData(new ArrayList<>());
                    }
                    return;
                }
                hasMore = requested < page.totalPage;
                pageNum = requested + 1;
                followListData.setData(rows);
            }

            @Override
            public void onFailed(int code, String msg) {
                followListData.setError(code, msg);
            }
        }));
    }

    /** follow true follows userId, false unfollows; the callback gets the server's answer. */
    public void changeFollow(String userId, boolean follow, LifecycleCallback callback) {
        if (follow) {
            onScopeStart(userHttpApi.follow4H5(userId, callback));
        } else {
            onScopeStart(userHttpApi.unFollow4H5(userId, callback));
        }
    }

    private static ResponseListBean<Follow> parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<ResponseListBean<Follow>>() {
            }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
