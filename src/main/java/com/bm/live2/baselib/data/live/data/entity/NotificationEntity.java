/*
 * getList returns the stored list itself, which is null when none was set, so callers check before
 * iterating.
 */
package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.List;

/** The user's unread system notifications. */
public class NotificationEntity implements Serializable {
    private List<Notification> list;

    public List<Notification> getList() {
        return list;
    }
}
