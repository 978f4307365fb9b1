/*
 * Accepts user behavior records only while a user is logged in, stores them through
 * BehaviorRepository and uploads them through MatchHttpApi. report routes each behavior by type.
 * Match-detail and home-tag events are debounced per type through a main-looper Handler.
 * Float-window events are paired or looked up in the repository. Every other type is recorded and
 * queued. One background thread takes queued records in order and starts their uploads, putting
 * failures back on the queue a bounded number of times. At every stage a record already flagged as
 * uploaded is skipped.
 */
package com.bm.live2.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.entity.BaseBehavior;
import com.bm.live2.baselib.entity.BehaviorEntity;
import com.bm.live2.baselib.repository.BehaviorRepository;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.TimeUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BehaviorReportManger {

    // region Fields

    private LinkedHashMap<BaseBehavior.BehaviorType, BehaviorEntity> pendingBehaviors = new LinkedHashMap<>();

    private MatchHttpApi matchApi = new MatchHttpApi();

    /**
     * Unbounded, so put does not wait for space. take blocks the consumer while the queue is
     * empty.
     */
    private final BlockingQueue<BehaviorEntity> uploadQueue = new LinkedBlockingQueue<>();

    private final Thread uploadThread = new Thread(this::consumeQueue);

    private final Handler handler;

    // endregion

    // region Lifecycle

    private BehaviorReportManger() {
        // Bound to the main looper, so debounced uploads start on the main thread whichever thread
        // called report.
        handler = new BehaviorHandler(Looper.getMainLooper(), this);
    }

    private static class Holder {
        private static final BehaviorReportManger instance = new BehaviorReportManger();
    }

    static {
        // Runs during class initialization, so the consumer is already running before any outside
        // caller gets the instance.
        BehaviorReportManger.getInstance().uploadThread.start();
    }

    public static BehaviorReportManger getInstance() {
        return Holder.instance;
    }

    /**
     * Drops pending and queued behaviors and cancels every scheduled message. It then interrupts
     * the consumer and waits for it to finish. A Thread object cannot be started twice, so no
     * consumer runs after this.
     */
    public void release() {
        pendingBehaviors.clear();
        handler.removeCallbacksAndMessages(null);
        uploadQueue.clear();
        try {
            uploadThread.interrupt();
            uploadThread.join();
        } catch (Exception ex) {
            // ignored
        }
    }

    // endregion

    // region Public API (report, checkDailyReset)

    public void report(BehaviorEntity behavior) {
        if (!LoginManager.isLogin()) {
            return;
        }

        final BaseBehavior.BehaviorType type = behavior.getBevaviorTypeName();

        switch (type) {
            // Keeps the newest behavior of this type and restarts its 5-second timer. Three
            // reports 1 second apart lead to one upload about 5 seconds after the third.
            case MATCH_DETAIL:
            case HOME_TAG:
                pendingBehaviors.put(type, behavior);
                removeScheduledMessages(type);
                scheduleDelayedUpload(type);
                break;

            // The open event is recorded first. The same entity is then stored again as a close
            // record; see markFloatWindowClosed.
            case FLOAT_WINDOW_OPEN:
                markFloatWindowClosed(behavior);
                break;

            case FLOAT_WINDOW_CLOSE:
                // Re-queues the stored daily record for this behavior only when the repository
                // still marks it as not uploaded. Errors are ignored.
                BehaviorRepository.queryDailyBehavior(behavior, new DatabaseManager.DatabaseCallback<BehaviorEntity>() {
                    @Override
                    public void onSuccess(BehaviorEntity result) {
                        if (result != null && !result.isUploadSuc()) {
                            enqueue(result);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // ignored
                    }
                });
                break;

            case NONE:
                break;

            // Any other type is persisted first. It is queued only if the stored copy is not yet
            // uploaded.
            default:
                persistAndRetry(behavior);
                break;
        }
    }

    /**
     * Clears all stored behaviors at most once per day. An empty saved date, or one that differs
     * from today's month-day string, triggers the reset. The new date is saved before clearing.
     */
    public void checkDailyReset() {
        String savedDate = AndroidSpUtils.getString("currentDate", "");
        if (!TextUtils.isEmpty(savedDate)) {
            String today = TimeUtil.formatTimestamp(System.currentTimeMillis(), "MM-dd");
            if (savedDate.equals(today)) {
                return;
            }
        }
        AndroidSpUtils.put("currentDate", TimeUtil.formatTimestamp(System.currentTimeMillis(), "MM-dd"));
        BehaviorRepository.clearAll();
    }

    // endregion

    // region Data Operations

    private void markFloatWindowClosed(BehaviorEntity behavior) {
        BehaviorRepository.recordUpload(behavior, new DatabaseManager.DatabaseCallback<BehaviorEntity>() {
            @Override
            public void onSuccess(BehaviorEntity result) {
                // Changes the entity that was just recorded into a close record: empty content and
                // operateStatus -1 when param exists. Its other fields still come from the open
                // event. The result of the first record is what gets queued.
                behavior.setBehaviorType(BaseBehavior.BehaviorType.FLOAT_WINDOW_CLOSE.getType());
                behavior.setUploadContent("");
                HashMap<String, Object> param = behavior.param;
                if (param != null) {
                    param.put("operateStatus", "-1");
                }
                BehaviorRepository.recordUpload(behavior, null);
                if (result != null && !result.isUploadSuc()) {
                    enqueue(result);
                }
            }

            @Override
            public void onError(Exception e) {
                // ignored
            }
        });
    }

    // endregion

    // region Upload Queue

    private void consumeQueue() {
        while (true) {
            try {
                // Blocks until an item arrives. An interrupt, such as the one from release,
                // restores the flag and ends the loop.
                BehaviorEntity behavior = uploadQueue.take();
                upload(behavior);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    /**
     * If the caller is interrupted while putting, the behavior is dropped and the interrupt flag
     * is restored.
     */
    public void enqueue(BehaviorEntity behavior) {
        try {
            uploadQueue.put(behavior);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    public void removeScheduledMessages(BaseBehavior.BehaviorType type) {
        handler.removeMessages(type.getType());
    }

    // endregion

    // region Helpers

    private void persistAndRetry(BehaviorEntity behavior) {
        BehaviorRepository.recordUpload(behavior, new DatabaseManager.DatabaseCallback<BehaviorEntity>() {
            @Override
            public void onSuccess(BehaviorEntity result) {
                if (result != null && !result.isUploadSuc()) {
                    enqueue(result);
                }
            }

            @Override
            public void onError(Exception e) {
                // ignored
            }
        });
    }

    private void upload(BehaviorEntity behavior) {
        if (behavior.isUploadSuc()) {
            return;
        }
        matchApi.uploadBehavior(behavior, new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                BehaviorRepository.markUploadSuccess(behavior);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Counts failures on the entity itself. Starting from 0, the first two failures
                // raise it to 1 and 2 and re-queue it. The third failure reaches 3 and stops,
                // giving three attempts in all.
                behavior.uploadTryTimes++;
                if (behavior.uploadTryTimes < 3) {
                    enqueue(behavior);
                }
            }
        });
    }

    public void scheduleDelayedUpload(BaseBehavior.BehaviorType type) {
        if (!pendingBehaviors.containsKey(type)) {
            return;
        }
        handler.sendEmptyMessageDelayed(type.getType(), 5000L);
    }

    // endregion

    // region Inner Classes

    private static class BehaviorHandler extends Handler {
        private final BehaviorReportManger manager;

        public BehaviorHandler(Looper looper, BehaviorReportManger manager) {
            super(looper);
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            BehaviorEntity behavior = manager.pendingBehaviors.remove(
                    BaseBehavior.BehaviorType.typeOfValue(msg.what)
            );

            if (behavior == null || behavior.getBevaviorTypeName() == BaseBehavior.BehaviorType.NONE) {
                return;
            }
            BehaviorRepository.recordUpload(behavior, new DatabaseManager.DatabaseCallback<BehaviorEntity>() {
                @Override
                public void onSuccess(BehaviorEntity result) {
                    if (result != null && !result.isUploadSuc()) {
                        // Uploads straight from this callback without going through uploadQueue. A
                        // failure still re-queues through upload's retry path.
                        manager.upload(result);
                    }
                }

                @Override
                public void onError(Exception e) {
                    // ignored
                }
            });
        }
    }

    // endregion
}
