package com.j.im.internal.core.network;

import com.j.im.internal.model.ChatroomAttributeItem;

import java.util.List;

/**
 * 更新聊天室属性回调
 */
public abstract class UpdateChatroomAttrCallback implements IWebSocketCallback {

    /**
     * 更新聊天室属性回调
     *
     * @param errorCode 错误码
     * @param successList 更新成功的属性列表
    */
    public abstract void onAttributesUpdated(int errorCode, List<ChatroomAttributeItem> successList);

}
