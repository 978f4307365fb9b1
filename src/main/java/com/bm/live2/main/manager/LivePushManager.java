/*
 * Keeps the app joined to a global live push room through PushUtils and retries failed joins.
 * start posts a runnable on the main looper that joins unless already pushing, and a failed join
 * schedules the same runnable again after 20 seconds. stop cancels pending retries, leaves the
 * room and bumps a generation counter. Join results that began before the stop are then ignored,
 * and a late success leads to an immediate leave.
 */
package com.bm.live2.main.manager;

import android.os.Handler;
import android.os.Looper;

import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.im.iminterface.PushUtils;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * 推送消息管理类，加入失败后定时重试
 */
public class LivePushManager {
    private static LivePushManager instance;

    private boolean pushing;
    private boolean stopped;
    /**
     * Captured by each join attempt. Example: a join starts with 0 and stop raises the counter to
     * 1. A success arriving afterwards sees 0 != 1 with stopped set, so it leaves the room instead
     * of setting pushing.
     */
    private int joinGeneration;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pushRunnable = new Runnable() {
        @Override
        public void run() {
            // A retry that fires after a join has already succeeded does nothing.
            if (isPushing()) {
                return;
            }

            startPush();
        }
    };

    public static LivePushManager getInstance() {
        if (instance == null) {
            synchronized (LivePushManager.class) {
                if (instance == null) {
                    instance = new LivePushManager();
                }
            }
        }
        return instance;
    }

    private String getPushId() {
        return String.valueOf(PushUtils.getInstance().getLiveGlobalRoomId2());
    }

    private void startPush() {
        // When live push is disabled, no join is attempted and no retry is scheduled, so pushing
        // stays false.
        if (!PushUtils.getInstance().isLiveEnabled()) {
            return;
        }

        String roomId = getPushId();
        final int generation = joinGeneration;
        PushUtils.getInstance().joinChatRoom(roomId, new ICallback() {
            @Override
            public void onFail(int code) {
                if (generation != joinGeneration) {
                    return;
                }
                pushing = false;
                Logan.info("onFail", "code=" + code);
                // The retry goes through pushRunnable, so it is skipped if pushing became true in
                // the meantime.
                handler.postDelayed(pushRunnable, 20000);
            }

            @Override
            public void onSuccess() {
                if (generation != joinGeneration) {
                    if (stopped) {
                        unregisterPush();
                    }
                    return;
                }
                pushing = true;
                Logan.info("0xLivePuhs", "onSuccess");
            }
        });
    }

    private void unregisterPush() {
        if (!PushUtils.getInstance().isLiveEnabled()) {
            return;
        }

        PushUtils.getInstance().leaveChatRoom(getPushId(), new ICallback() {
            @Override
            public void onFail(int code) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public void stop() {
        handler.removeCallbacks(pushRunnable);
        joinGeneration++;
        stopped = true;
        unregisterPush();
        pushing = false;
    }

    public void start() {
        stopped = false;
        if (isPushing()) {
            return;
        }
        // Removing first keeps at most one pending run, so repeated start calls do not stack join
        // attempts.
        handler.removeCallbacks(pushRunnable);
        handler.post(pushRunnable);
    }

    public boolean isPushing() {
        return pushing;
    }

    public void setActive(boolean active) {
        // Going inactive only clears the flag; it neither leaves the room nor cancels a pending
        // retry, so the next start joins again.
        if (!active) {
            pushing = false;
        } else {
            start();
        }
    }
}
