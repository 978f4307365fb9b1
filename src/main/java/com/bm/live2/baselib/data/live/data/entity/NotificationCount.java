package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;

/** How many system notifications the user has not read. */
public class NotificationCount implements Serializable {
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
