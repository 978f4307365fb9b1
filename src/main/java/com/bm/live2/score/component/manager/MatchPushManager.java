/*
 * Keeps one process-wide link to a score chat room through PushUtils, tracking the current room id
 * and a connected flag. joinRoom records the id and, when live push is enabled, joins the room. A
 * failed join posts a retry after 20 seconds on the main-thread handler. The retry runnable
 * rejoins the stored room unless already connected. Network changes reschedule it and leaveRoom
 * cancels it, with leaveRoom also resetting the id to "0".
 */
package com.bm.live2.score.component.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.im.iminterface.PushUtils;
import com.bm.live2.score.ui.match.score.ScoreRoomCallback;

/**
 * 赛事比分的连接
 *
 */
public class MatchPushManager {

    private final static String TAG = "MatchPushManager";

    /**
     * Created lazily by getInstance under a class-level lock.
     */
    private static MatchPushManager instance;

    /**
     * Set true only by a successful join callback; cleared on join failure, network loss or
     * leaveRoom.
     */
    private boolean connected;

    /**
     * Bound to the main looper, so reconnect attempts run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * "0" means no room: joinRoom returns early for it, so a retry while it is stored does
     * nothing.
     */
    private String roomId = "0";

    /**
     * Rejoins whatever room id is stored when it runs, not the id at the time it was scheduled.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (MatchPushManager.this.isConnected()) {
                return;
            }
            Log.v(TAG, "尝试重连...");
            joinRoom(getRoomId());
        }
    };

    public static MatchPushManager getInstance() {
        if (null == instance) {
            synchronized (MatchPushManager.class) {
                if (null == instance) {
                    instance = new MatchPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注销
     */
    public void leaveRoom() {
        // Cancel pending retries first so a queued run cannot rejoin the room being left.
        handler.removeCallbacks(reconnectRunnable);
        exitRoom(getRoomId());
        roomId = "0";
        connected = false;
    }

    /**
     * 未连接时立即尝试重连
     */
    public void scheduleConnect() {
        if (isConnected()) {
            return;
        }
        // Removing before posting keeps at most one copy of the runnable queued.
        handler.removeCallbacks(reconnectRunnable);
        handler.post(reconnectRunnable);
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * 是否连接
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * 连接房间
     */
    public void joinRoom(final String roomId) {

        // Stored before the "0" and enabled checks, so later retries target this id even when no
        // join is attempted now.
        this.roomId = roomId;
        Log.v(TAG, "开始连接房间:" + roomId);
        if (roomId.equals("0")) {
            return;
        }
        if (PushUtils.getInstance().isLiveEnabled()) {
            PushUtils.getInstance().joinChatRoom(roomId, new ScoreRoomCallback(roomId) {
                @Override
                public void onSuccess() {
                    connected = true;
                    Log.v(TAG, "连接房间(成功):" + roomId);
                }

                @Override
                public void onFail(int errorCode) {
                    connected = false;
                    handler.removeCallbacks(reconnectRunnable);
                    // Retry in 20 000 ms; the runnable exits early if a later success has set
                    // connected.
                    handler.postDelayed(reconnectRunnable, 20 * 1000);
                    Log.v(TAG, "连接房间(失败):" + roomId);
                }
            });
        }
    }

    /**
     * 退出房间
     */
    public void exitRoom(final String roomId) {

        if (PushUtils.getInstance().isLiveEnabled()) {
            PushUtils.getInstance().leaveChatRoom(roomId.toString(), new ICallback() {
                @Override
                public void onSuccess() {
                    Log.v(TAG, "退出房间(成功):" + roomId);
                }

                @Override
                public void onFail(int errorCode) {
                    Log.v(TAG, "退出房间(失败):" + roomId);
                }
            });
        }
    }

    /**
     * 网络状态发生改变
     *
     * @param isConnected 当前是否连接
     */
    public void onNetworkChanged(final boolean isConnected) {
        Log.v(TAG, "网络发生改变 当前状态连接:" + isConnected);
        // On loss, mark disconnected and wait 20 s before retrying; on restore, retry at once
        // unless already connected.
        if (!isConnected) {
            connected = false;
            handler.removeCallbacks(reconnectRunnable);
            handler.postDelayed(reconnectRunnable, 20 * 1000);
        } else {
            scheduleConnect();
        }
    }
}
