/*
 * Drives the lucky-box feature. It loads the box group and computes how long the next box still
 * has to count down. It also claims rewards and reports online duration, and it runs a one-second
 * repeating timer that stops when the view model is cleared. Every server call first needs a
 * logged-in user id; with none, the call returns without invoking its callback.
 */
package com.bm.live2.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.live.data.entity.LuckyBox;
import com.bm.live2.baselib.data.live.data.entity.LuckyBoxGroup;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.manager.LoginManager;
import com.dueeeke.videoplayer.util.SharedPreferenceUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LuckyBoxPresenter extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();

    /**
     * At most one Timer at a time, since startTimer always cancels the current one first.
     */
    private Timer timer;

    public MutableLiveData<LuckyBoxGroup> groupData = new MutableLiveData<>();

    public LuckyBoxPresenter(@NonNull Application application) {
        super(application);
    }

    /**
     * A uid of 0 means no logged-in user and maps to null, which each request method checks before
     * calling the API.
     */
    private Long currentUserId() {
        Long uid = LoginManager.getUid2();
        if (uid == 0) {
            return null;
        }
        return uid;
    }

    public void loadLuckyBoxGroup() {
        Long uid = currentUserId();
        if (uid == null) {
            return;
        }
        // The uid is sent as a decimal string.
        api.getLuckyBoxes(uid+"", new ScopeCallback<LuckyBoxGroup>(this) {
            @Override
            public void onSuccess(LuckyBoxGroup result) {
                try {
                    if (result != null && result.getNext() != null) {
                        LuckyBox box = result.getNext();
                        // The key uses the uid from getUserInfo(), not the one checked above.
                        long uid = LoginManager.getUserInfo().getUid();
                        int index = box.getIndex();
                        // Keyed per user, day of the server's current time, and box index, so each
                        // box on each day has its own stored value.
                        String key = uid + "_" + DateUtil.formatDate(StringParser.parseLong(box.getCurrentTime()), "yyyy-MM-dd") + "_" + index;
                        // One second is added to the stored value before it is subtracted from the
                        // countdown.
                        long sharePreTime = SharedPreferenceUtil.getInstance(AppUtils.getAppContext()).getLong(key) + 1000;
                        long countDownTime = box.getCountdown();
                        long delta = countDownTime - sharePreTime;
                        // Example: countdown 60000 and stored 20000 give sharePreTime 21000 and
                        // openTime "39000"; a negative delta is clamped to "0".
                        box.setOpenTime(delta < 0 ? "0" : delta + "");
                        box.setKey(key);
                    }
                } catch (Exception e) {
                    // Any exception while computing the key or time is only logged, and the group
                    // is still published below.
                    e.printStackTrace();
                }
                groupData.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure an empty group is posted instead of null, so observers always get an
                // object.
                groupData.setValue(new LuckyBoxGroup());
            }
        });
    }

    public void claimReward(String claimType, LifecycleCallback<String> callback) {
        Long uid = currentUserId();
        if (uid == null) {
            return;
        }
        api.openLuckyBox(uid+"", claimType, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    // Only code 200 counts as success; any other code is forwarded to onFailed
                    // with the server's msg.
                    if (200 == code) {
                        // The parsed leftAmount value is not stored or passed on.
                        json.optInt("leftAmount");
                        if (callback != null) {
                            callback.onSuccess("领取成功");
                        }
                    } else {
                        onFailed(code, json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is not valid JSON is reported with code -1 and a fixed retry
                    // message.
                    onFailed(-1, "操作失败，请稍后重试");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (callback != null) {
                    // An empty server message is replaced by a generic network-error text, so the
                    // callback always gets a non-empty message.
                    callback.onFailed(code, TextUtils.isEmpty(message) ? "网络异常，请稍后重试" : message);
                }
            }
        });
    }

    public void loadLuckyBoxState(int luckyBoxId, LifecycleCallback<String> callback) {
        Long uid = currentUserId();
        if (uid == null) {
            return;
        }
        // The caller's callback goes straight to the API with no wrapping, so it receives the raw
        // response.
        api.reportOnlineDuration(uid+"", luckyBoxId, callback);
    }

    public void startTimer(TimerTask timerTask) {
        // Stopping first means a second call replaces the running schedule instead of adding a
        // parallel one.
        stopTimer();
        if (timerTask == null) {
            return;
        }
        timer = new Timer();
        // First run after one second, then every second, on the Timer's own background thread, not
        // the main thread.
        timer.schedule(timerTask, 1000, 1000);
    }

    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                // Nulling the field lets a later startTimer create a new Timer, because a
                // cancelled Timer cannot be scheduled again.
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ensures the timer thread does not outlive the view model.
        stopTimer();
    }
}
