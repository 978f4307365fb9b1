/*
 * Reports user task points to the usercenter report endpoint, and counts watch time to decide when
 * to report them. accumulateWatchTime adds 10 seconds to a total saved per uid in SpUtil
 * (keepLiveTime) and to a session total. checkReportPoints then sends type 5 at 300 session
 * seconds, and types 6 and 7 at 1800 and 5400 total seconds. Counting needs setEnabled(true) and a
 * logged-in user, and restoreWatchTime loads the saved total for the current uid. Every report
 * goes through postReport, which posts the type as JSON and sends errors to PointErrorHandler.
 */
package com.bm.live2.manager;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

/**
 * 上报各种点
 */
public class PointManager {

    private static class SingletonHolder {
        private static final PointManager INSTANCE = new PointManager();
    }

    public static PointManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holds only the latest watch-point request, so cancelReport can stop that one; login reports
     * are never stored here.
     */
    private Disposable disposable;

    /**
     * 观看时长计时, 单位: 秒
     */
    private long keepLiveTime = 0;

    /**
     * 当前会话的观看总时长, 关闭统计时清0
     */
    private long sessionTime = 0;

    /**
     * 是否开启观看时长统计
     */
    private boolean isArrsOn = false;

    private BaseHttpApi httpApi = new BaseHttpApi();

    private PointManager() {

    }

    /**
     * 上报登录点
     */
    private void reportLoginPoint() {
        if (!LoginManager.isLogin()) {
            return;
        }
        // The login report's result is ignored in both branches, and its Disposable is dropped.
        postReport(2, new ApiCallback<String>() {
            @Override
            public void onSuccess(String ret) {

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Unpacks ErrorInfo into onFailed(code, message); a null callback throws NullPointerException
     * here.
     */
    public static void dispatchFailure(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * 上报观看点
     *
     * @param type 上报的值
     */
    private void reportWatchPoint(int type) {
        disposable = requestReport(type, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Only the 90-minute point resets the saved total, so counting starts again from 0
                // and type 6 fires again after another 1800 seconds.
                if (type == 7) {
                    // 重置累计观看时长
                    keepLiveTime = 0;
                    SpUtil.putLong("mem_keep_live_" + LoginManager.getUserInfo().getUid(), 0L);
                }
                Log.d("PointManager_log", "新用户5分钟观看打点成功");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Log.d("PointManager_log", "新用户5分钟观看打点失败");
            }
        });
    }

    /**
     * 累计观看时长(每次累计10秒), 达到指定时长时上报
     * 需开启统计且已登录
     */
    public void accumulateWatchTime() {
        if (getEnabled() && LoginManager.isLogin()) {
            keepLiveTime += 10;
            sessionTime += 10;
            SpUtil.putLong("mem_keep_live_" + LoginManager.getUserInfo().getUid(), keepLiveTime);
            checkReportPoints();
        }
    }

    private void checkReportPoints() {
        // The equality checks rely on steps of exactly 10 seconds; for example, the 30th call
        // reaches 300 and reports type 5, while the 31st reaches 310 and does not repeat it.
        if (sessionTime == 300) {
            reportWatchPoint(5);
        }

        // keepLiveTime 1800 reports type 6 and 5400 reports type 7, so at most one of them fires
        // per call.
        if (keepLiveTime == 30 * 60) {
            reportWatchPoint(6);
        } else if (keepLiveTime == 90 * 60) {
            reportWatchPoint(7);
        }
    }

    /**
     * 取消上报
     */
    public void cancelReport() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 读取已保存的累计观看时长
     */
    public void restoreWatchTime() {
        if (!LoginManager.isLogin()) {
            return;
        }
        // Falls back to 0 when nothing is saved for this uid; sessionTime is left unchanged.
        keepLiveTime = SpUtil.getLongOrDefault("mem_keep_live_" + LoginManager.getUserInfo().getUid(), 0L);
    }

    public boolean getEnabled() {
        return isArrsOn;
    }

    /**
     * 设置上报状态
     */
    public void setEnabled(boolean isArrsOn) {
        this.isArrsOn = isArrsOn;
        // Only sessionTime is reset, so type 5 can fire again 300 seconds after re-enabling, while
        // keepLiveTime keeps its value.
        if (!isArrsOn) {    // 关闭时清空本次会话时长
            sessionTime = 0;
        }
    }

    public void reportLogin() {
        reportLoginPoint();
    }

    /**
     * 统计用户的观看时长点
     *
     * @param type     2:登录  5:本次会话观看5分钟  6:累计观看30分钟  7:累计观看90分钟
     * @param callback 回调
     */
    public Disposable requestReport(int type, ApiCallback<String> callback) {
        return postReport(type, callback);
    }

    @NonNull
    private Disposable postReport(int type, ApiCallback<String> callback) {
        // Builds the full URL from the base URL and reportUrl and sends {"type": type} as JSON. It
        // subscribes with the callback's onSuccess and a PointErrorHandler wrapping the same
        // callback.
        return httpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + reportUrl))
                .add("type", type)
                .asString()
                .subscribe(callback::onSuccess, new PointErrorHandler(callback));
    }

    /**
     * Path that postReport appends to BaseHttpApi.getBaseUrl().
     */
    public static final String reportUrl = StringChartEncrypt.url_qiu + "-usercenter/userExpTask/report";
}
