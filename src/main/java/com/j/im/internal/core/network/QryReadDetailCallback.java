package com.j.im.internal.core.network;

import com.j.im.model.UserInfo;

import java.util.List;

public abstract class QryReadDetailCallback implements IWebSocketCallback {

    /**
     * 查询成功
     *
     * @param readUsers   已读用户
     * @param unreadUsers 未读用户
     */
    public abstract void onSuccess(List<UserInfo> readUsers, List<UserInfo> unreadUsers);

    /**
     * 查询失败
     *
     * @param errorCode 错误码
     */
    public abstract void onError(int errorCode);
}
