package com.bm.live2.base.event;

import java.util.List;

/**
 * 直播聊天事件通知监听
 */

public interface LiveChatAdminEventListener {

    /**更新用户列表通知*/
    void onAdminListUpdated(List<String> adminList);

    /**更新管理员模式*/
    void onAdminModeChanged(boolean enableAdminModule);
}
