/*
 * Carries a follow flag, a user id and an optional page hash code over a LiveEventBus channel with
 * a fixed key. Each of the two static post methods builds a fresh FollowState and posts it.
 * registerFollowChangeEvent attaches a lifecycle-bound observer to the same key and type, so all
 * three methods must keep the key string and class in step.
 */
package com.bm.live2.common.data.bean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class FollowState {

    private boolean isFollow;
    private String userId;
    private int pageHashCode;


    public static void postFollowChangeEvent(boolean isFollow, String userId) {
        FollowState followState = new FollowState();
        followState.setFollow(isFollow);
        followState.setUserId(userId);
        LiveEventBus.get("KEY_EVENT_FOLLOW_STATE_CHANGE_", FollowState.class).post(followState);
    }

    /**
     * Unlike the two-argument form, which leaves pageHashCode at 0, this variant also stamps
     * pageHashCode.
     */
    public static void postFollowChangeEvent(boolean isFollow, String userId, int pageHashCode) {
        FollowState followState = new FollowState();
        followState.setFollow(isFollow);
        followState.setUserId(userId);
        followState.setPageHashCode(pageHashCode);
        LiveEventBus.get("KEY_EVENT_FOLLOW_STATE_CHANGE_", FollowState.class).post(followState);
    }

    public static void registerFollowChangeEvent(LifecycleOwner owner, Observer<FollowState> observer) {
        LiveEventBus.get("KEY_EVENT_FOLLOW_STATE_CHANGE_", FollowState.class).observe(owner, observer);
    }

    public int getPageHashCode() {
        return pageHashCode;
    }

    public void setPageHashCode(int pageHashCode) {
        this.pageHashCode = pageHashCode;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    /**
     * Returns an empty string instead of null, while setUserId still stores null as given.
     */
    public String getUserId() {
        return defaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Maps null to an empty string and returns any other string, including an empty one,
     * unchanged.
     */
    private String defaultValue(String str) {
        return str == null ? "" : str;
    }
}
