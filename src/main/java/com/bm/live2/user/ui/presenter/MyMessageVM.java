/*
 * Paged message model that picks its request by messageType and passes the paging parameters and
 * the shared scope callback into it.
 */
package com.bm.live2.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.user.data.MessageInfo;
import com.bm.live2.user.data.UserHttpApi;

import java.util.Map;

public class MyMessageVM extends LoadMoreVM<MessageInfo.MessageBean> {

    private UserHttpApi userHttpApi;
    private int messageType; // 小于 2 时请求 getLikeMe, 否则请求主页评论
    private String userId;
    private boolean pendingFlag = false;


    public MyMessageVM(@NonNull Application application) {
        super(application);
        userHttpApi = new UserHttpApi();
    }

    /**
     * Must be called before loading; otherwise messageType is 0 and userId is null, so load takes
     * the getLikeMe branch.
     */
    public void setTarget(int type, String userId) {
        this.messageType = type;
        this.userId = userId;
    }

    @Override
    protected void load() {
        // Types 0 and 1 both call getLikeMe, with the boolean true only for 0; type 2 or above
        // adds userId to the paging map and requests home comments.
        if (messageType < 2) {
            onScopeStart(userHttpApi.getLikeMe(getParams(), messageType == 0, getScopeCallback()));
        } else {
            Map<String, String> stringStringMap = getParams();
            stringStringMap.put("userId", userId);
            onScopeStart(userHttpApi.getUserHomeComment(stringStringMap, getScopeCallback()));
        }

    }

}
