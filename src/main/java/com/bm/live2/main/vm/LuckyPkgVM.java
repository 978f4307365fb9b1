/*
 * Handles red packets in a chat: it loads the pending packets with their countdown targets, opens
 * one with a guard against duplicate requests, and sends new ones. Results are posted as
 * LiveDataResult values into pkgListData and sendResultData. It also formats countdowns and reads
 * the user's balance.
 */
package com.bm.live2.main.vm;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.LuckyPkg;
import com.bm.live2.baselib.data.live.data.entity.LuckyPkgParams;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LuckyPkgVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();

    /*打开红包请求进行中，防止重复请求
     */
    private boolean sending;

    public MutableLiveData<LiveDataResult<List<LuckyPkg>>> pkgListData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> sendResultData = new MutableLiveData<>();

    public LuckyPkgVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds a minute-and-second label from milliseconds, omitting the minute part when it is
     * zero. Examples: 125000 gives minutes 2 and seconds (125000 - 120000) / 1000 = 5, so "2分5秒";
     * 45000 gives "45秒"; 0 or less gives "0秒".
     */
    public static String formatCountdown(long ms) {
        if (ms <= 0) {
            return "0秒";
        }
        long minutePart = ms / (60 * 1000);
        long secondPart = (ms - minutePart * 60 * 1000) / 1000;
        String secondsDesc = "";
        if (minutePart > 0) {
            secondsDesc += minutePart + "分";
        }
        secondsDesc += secondPart + "秒";
        return secondsDesc;
    }

    public long getBalance() {
        UserInfo user = LoginManager.getUserInfo();
        if (user != null) {
            // The balance is parsed as a double and truncated toward zero, so any fractional part
            // is lost.
            return (long) StringParser.parseDouble(user.getRawBalance());
        } else {
            return 0;
        }
    }

    public void loadLuckyPkgs(String chatId) {
        api.getLuckyPkgs(chatId, new ScopeCallback<List<LuckyPkg>>(this) {
            @Override
            public void onSuccess(List<LuckyPkg> result) {
                if (result == null) {
                    // A null body is treated as an empty list and still posted as data, not as an
                    // error.
                    result = new ArrayList<>();
                }
                LiveDataResult<List<LuckyPkg>> liveResult = new LiveDataResult<>();
                // One clock reading is taken for the whole batch, so all targets share the same
                // base.
                long initTime = SystemClock.elapsedRealtime();
                Iterator<LuckyPkg> iterator = result.iterator();
                while (iterator.hasNext()) {
                    LuckyPkg pkg = iterator.next();
                    if (pkg != null && StringParser.parseLong(pkg.getTime()) > 0) {
                        // Target is the server's remaining time added to elapsedRealtime. Example:
                        // time "30000" received at 1000000 gives target 1030000. Countdowns
                        // computed against the same clock do not shift when the wall clock
                        // changes.
                        pkg.setTargetTime(StringParser.parseLong(pkg.getTime()) + initTime);
                    } else {
                        // Null packets and packets whose time parses to zero or less are removed
                        // in place, so the list must be mutable.
                        iterator.remove();
                    }
                }
                liveResult.setData(result);
                pkgListData.setValue(liveResult);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<LuckyPkg>> liveResult = new LiveDataResult<>();
                liveResult.setError(code, TextUtils.isEmpty(message) ? "网络异常，请稍后再试" : message);
                pkgListData.setValue(liveResult);
            }
        });
    }

    public void openLuckyPkg(LuckyPkgParams params) {
        if (params == null) {
            return;
        }
        // A request already in flight makes further calls return without sending.
        if (sending) {
            return;
        }
        sending = true;
        api.receiveEnvelope(params.getRoomId(), params.getLuckyPkgId(), new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                // The flag is cleared in both callbacks and stays set until one of them runs.
                sending = false;
            }

            @Override
            public void onFailed(int code, String message) {
                sending = false;
            }
        });
    }

    public void sendLuckyPkg(LuckyPkgParams params) {
        if (params == null) {
            return;
        }
        // The amount is multiplied by 100 before sending. No in-flight guard applies here, so
        // repeated calls send repeated requests.
        api.giveEnvelope(params.getRoomId(), params.getChatId(), params.getAnchorId(), params.getMount() * 100, params.getNum(), params.getSubType(), params.getType(), new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                LiveDataResult<String> liveResult = new LiveDataResult<>();
                liveResult.setData(result);
                sendResultData.setValue(liveResult);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<String> liveResult = new LiveDataResult<>();
                // An empty message is replaced by a generic network-error text.
                liveResult.setError(code, TextUtils.isEmpty(message) ? "网络异常，请稍后再试" : message);
                sendResultData.setValue(liveResult);
            }
        });
    }
}
