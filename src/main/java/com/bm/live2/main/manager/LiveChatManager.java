/*
 * Joins and leaves one IM chat room for a live-room fragment and passes its messages on. The
 * constructor subscribes to three LiveEventBus keys tied to the given lifecycle owner. An IM login
 * completing for the default IM type, or a rejoin request, calls enterChatRoom. Incoming chat
 * messages are filtered by session id and message type before they reach the ReceiveCallback. Join
 * results are posted to the fragment's activity UI thread and forwarded to the ICallback given to
 * setCallback, and the join counter they update backs isJoined and isJoinedOnce.
 */
package com.bm.live2.main.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.entity.MsgType;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.ResourceConfigApi;
import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.im.iminterface.IMUtils;
import com.bm.live2.main.liveroom.fragment.LiveChatFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;

/**
 * 聊天室管理
 */
public class LiveChatManager {
    private LifecycleOwner lifecycleOwner;
    private LiveChatFragment fragment;

    /**
     * Stored through DefaultV.ofString. When it is empty, the receive observer skips the session
     * check, so messages for any session get through.
     */
    private String chatId;
    private long enterTime;
    /**
     * Reset to 0 when a join attempt starts and incremented on the UI thread by each successful
     * join.
     */
    private int joinCount;

    private ICallback callback;
    private ReceiveCallback receiveCallback;

    public interface ReceiveCallback {
        void onMessage(ChatMsgBody message);
    }

    public LiveChatManager(LiveChatFragment fragment, LifecycleOwner lifecycleOwner, String chatId) {
        this.lifecycleOwner = lifecycleOwner;
        this.fragment = fragment;
        this.chatId = DefaultV.ofString(chatId);

        // Registering here means the manager starts listening as soon as it is built; there is no
        // separate start call.
        observeEvents();
    }

    private void observeEvents() {
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only login events whose value equals IMUtils.defaultImType start a join; events
                // for other IM types are ignored.
                if (integer == IMUtils.defaultImType) {
                    enterChatRoom();
                }
            }
        });

        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observe(lifecycleOwner, new Observer<ChatMsgBody>() {
            @Override
            public void onChanged(ChatMsgBody body) {
                if (body == null) {
                    return;
                }

                // Example: with chatId "abc", a body whose session id is "ABC" passes because the
                // comparison ignores case, while "abd" is dropped.
                if (!TextUtils.isEmpty(chatId) && !chatId.equalsIgnoreCase(body.getSessionId())) {
                    return;
                }

                // Messages whose type is not in MsgType.toArray() are dropped; if that call
                // returns null, every type passes.
                if (MsgType.toArray() != null && !MsgType.toArray().contains(body.getMsgType())) {
                    return;
                }

                if (receiveCallback != null) {
                    receiveCallback.onMessage(body);
                }
            }
        });

        LiveEventBus.get("KEY_IMRejoinChatRoomObserver", Boolean.class).observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Any posted value, true or false, starts a new join attempt.
                enterChatRoom();
            }
        });
    }

    public void enterChatRoom() {
        // Clearing the counter first makes isJoined report false until this attempt succeeds, even
        // if an earlier attempt had joined.
        joinCount = 0;

        int defCount = 50;
        Logan.trace("聊天室/enter", "开始进入聊天室/chatId=" + DefaultV.ofString(chatId) + "defCount=" + defCount);
        IMUtils.getInstance().joinChatRoom(DefaultV.ofString(chatId), defCount, new ICallback() {
            @Override
            public void onFail(int code) {
                // Without an activity there is no UI thread to post to, so the failure is dropped
                // without logging or notifying the callback.
                Activity activity = fragment == null ? null : fragment.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logan.trace("聊天室/enter", "进入聊天室失败code=" + code);

                        // 重连
                        if (code == -4 || code == 30001) {
                            // For failure codes -4 and 30001 a relogin event is posted with a null
                            // UserInfo. This happens even when the activity is finishing, because
                            // the liveness check comes after it.
                            LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).post(null);
                        }

                        // The activity is checked again inside the runnable because it may have
                        // been destroyed or begun finishing between posting and running; in that
                        // case the callback is skipped.
                        if (fragment == null
                                || fragment.getActivity() == null
                                || fragment.getActivity().isDestroyed()
                                || fragment.getActivity().isFinishing()) {
                            return;
                        }

                        if (callback != null) {
                            callback.onFail(code);
                        }
                    }
                });
            }

            @Override
            public void onSuccess() {
                Activity activity = fragment == null ? null : fragment.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logan.trace("聊天室/enter", "进入聊天室成功");

                        enterTime = new Date().getTime();
                        enterTime = ResourceConfigApi.getServerTimeDiff();
                        joinCount++;

                        if (fragment == null
                                || fragment.getActivity() == null
                                || fragment.getActivity().isDestroyed()
                                || fragment.getActivity().isFinishing()) {
                            return;
                        }

                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }
        });
    }

    /**
     * True after at least one successful join since the last enterChatRoom call.
     */
    public boolean isJoined() {
        return joinCount > 0;
    }

    /**
     * True only when the counter is exactly 1, meaning one success since the last join attempt
     * started.
     */
    public boolean isJoinedOnce() {
        return joinCount == 1;
    }

    public void leaveChatRoom() {
        Logan.trace("聊天室/leave", "开始离开聊天室chatId=" + DefaultV.ofString(chatId));
        // The leave result is only logged; joinCount is not touched, so isJoined keeps its value
        // after leaving.
        IMUtils.getInstance().leaveChatRoom(DefaultV.ofString(chatId), new ICallback() {
            @Override
            public void onFail(int code) {
                Logan.trace("聊天室/leave", "开始离开聊天室失败code=" + code);
            }

            @Override
            public void onSuccess() {
                Logan.trace("聊天室/leave", "离开聊天室成功");
            }
        });
    }

    /**
     * The field is read when a join result arrives, so a callback set after enterChatRoom still
     * receives that attempt's result.
     */
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * Read on every filtered message; setting null stops delivery without removing the bus
     * observer.
     */
    public void setReceiveCallback(ReceiveCallback receiveCallback) {
        this.receiveCallback = receiveCallback;
    }
}
