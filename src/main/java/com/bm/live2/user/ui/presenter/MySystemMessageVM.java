/*
 * Paged message model whose load chooses between the like list and home comments by messageType,
 * using the same branching as MyMessageVM.
 */
package com.bm.live2.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.user.data.MessageInfo;
import com.bm.live2.user.data.UserHttpApi;

import java.util.Map;

public class MySystemMessageVM extends LoadMoreVM<MessageInfo.MessageBean> {

    private UserHttpApi userHttpApi;
    private int messageType; // 小于 2 时请求 getLikeMe, 否则请求主页评论
    private String userId;
    private boolean pendingFlag = false;


    public MySystemMessageVM(@NonNull Application application) {
        super(application);
        userHttpApi = new UserHttpApi();
    }

    @Override
    protected void load() {
        // Below 2, the flag passed to getLikeMe is true only when messageType is 0; otherwise the
        // paging map gets a userId entry and home comments are requested.
        if (messageType < 2) {
            onScopeStart(userHttpApi.getLikeMe(getParams(), messageType == 0, getScopeCallback()));
        } else {
            Map<String, String> stringStringMap = getParams();
            stringStringMap.put("userId", userId);
            onScopeStart(userHttpApi.getUserHomeComment(stringStringMap, getScopeCallback()));
        }

    }

}
