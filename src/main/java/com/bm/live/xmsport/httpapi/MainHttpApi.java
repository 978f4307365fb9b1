/*
 * Issues the app's support-service HTTP calls through RxHttp: device activation and open reports,
 * agent and channel logs, the match-tab navigation list, flow config, active-user and
 * abnormal-device reports. Each request is built with getApi on getBaseUrl() plus a path that
 * itself starts with StringChartEncrypt.url_qiu. Results go to a caller's callback through small
 * static failure adapters that unpack ErrorInfo into code and message, or straight into SpUtil
 * preferences and ScoreTabUtil's changed flags. Only postActivationAccessLog binds to a lifecycle
 * owner; it and activeUserReport return their Disposable, and the other calls keep no handle.
 */
package com.bm.live.xmsport.httpapi;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.bm.live.xmsport.entity.AbnormalDevice;
import com.bm.live.xmsport.entity.FlowConfig;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.bean.MatchTabBean;
import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.util.ScoreTabUtil;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class MainHttpApi extends BaseHttpApi {

    /**
     * These paths hold only url_qiu plus a suffix; getBaseUrl() is prepended when each request is
     * built.
     */
    private static final String POST_CHANNEL_NUM = StringChartEncrypt.url_qiu + "-support/v1/support/app/install";
    private static final String POST_APP_OPEN = StringChartEncrypt.url_qiu + "-support/app/open";

    private static final String POST_AGENT_LOG = StringChartEncrypt.url_qiu + "-support/v1/add/agent/access/log";
    public static final String ACTIVATION_ACCESS_LOG = StringChartEncrypt.url_qiu + "-support/v1/activation/agent/access/log";

    //获取直播流量上报开关
    public static final String GET_FLOW_CONFIG = StringChartEncrypt.url_qiu + "-support/support/config/query";
    //活跃用户数据上报
    public static final String ACTIVE_USER_REPORT = StringChartEncrypt.url_qiu + "-support/client/active/user/report";
    //安卓设备上报
    public static final String ABNORMAL_DEVICE_REPORT = StringChartEncrypt.url_qiu + "-support/android/abnormal/device/report";

    /**
     * Passes the error code and message from ErrorInfo to the callback's onFailed.
     */
    private static void onActivationLogFailure(ScopeCallback callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 记录设备激活
     */
    public Disposable postActivationAccessLog(int isFirst, ScopeCallback<String> callback) {
        // isFirst is sent as the isMove query parameter. RxLife.asOnMain ties the subscription to
        // callback.getOwner() and delivers results on the main thread, and the returned Disposable
        // lets the caller cancel it.
        return getApi(RxHttp.get(getBaseUrl() + ACTIVATION_ACCESS_LOG))
                .add("isMove", isFirst)
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> onActivationLogFailure(callback, error));
    }

    private static void onMatchTabListFailure(ApiCallback callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 赛事种类导航类接口
     */
    @SuppressLint("CheckResult")
    public void getMatchTabList(ApiCallback<MatchTabBean> callback) {
        getApi(RxHttp.get(getBaseUrl() + StringChartEncrypt.url_qiu + "-support/v1/app/secondary/navigation"))
                .add("channel", AppUtils.getChannel())
                .add("clientType", "1")
                .asResponse(MatchTabBean.class)
                .observeOn(SchedulersUtils.applySchedulers())
                .map(matchTabBean -> {
                    // Any missing list becomes empty, so the prepends and comparisons below never
                    // see null; esport and other get no prepended entry.
                    if (matchTabBean.getFootball() == null) {
                        matchTabBean.setFootball(new ArrayList<>());
                    }
                    if (matchTabBean.getBasketball() == null) {
                        matchTabBean.setBasketball(new ArrayList<>());
                    }
                    if (matchTabBean.getEsport() == null) {
                        matchTabBean.setEsport(new ArrayList<>());
                    }
                    if (matchTabBean.getOther() == null) {
                        matchTabBean.setOther(new ArrayList<>());
                    }
                    // A "全部" (all) entry goes at index 0 of football (id "1") and basketball (id
                    // "2") before the comparison, so the comparison sees it too: a server list
                    // [A,B] is compared as [全部,A,B].
                    ScoreLeagueTabBean footballAll = new ScoreLeagueTabBean(String.valueOf(1), "全部", null);
                    matchTabBean.getFootball().add(0, footballAll);
                    ScoreLeagueTabBean basketballAll = new ScoreLeagueTabBean(String.valueOf(2), "全部", null);
                    matchTabBean.getBasketball().add(0, basketballAll);
                    // Flags are only ever set to true here; when the lists match, the existing
                    // flag in ScoreTabUtil is left as it was.
                    if (checkIsTabChanged(ScoreTabUtil.INSTANCE.getFootballTabs(), matchTabBean.getFootball())) {
                        ScoreTabUtil.INSTANCE.setFootballChanged(true);
                    }
                    if (checkIsTabChanged(ScoreTabUtil.INSTANCE.getBasketballTabs(), matchTabBean.getBasketball())) {
                        ScoreTabUtil.INSTANCE.setBasketballChanged(true);
                    }
                    if (checkIsTabChanged(ScoreTabUtil.INSTANCE.getEsportTabs(), matchTabBean.getEsport())) {
                        ScoreTabUtil.INSTANCE.setEsportChanged(true);
                    }
                    if (checkIsTabChanged(ScoreTabUtil.INSTANCE.getOtherTabs(), matchTabBean.getOther())) {
                        ScoreTabUtil.INSTANCE.setOtherChanged(true);
                    }
                    return matchTabBean;
                })
                .subscribe(callback::onSuccess, (OnError) error -> onMatchTabListFailure(callback, error));
    }

    /**
     * Reports a change when the sizes differ or any position holds an element that is not equal,
     * so order counts: [A,B] against [B,A] returns true at i=0, and [A,B] against [A,B,C] returns
     * true from the size check. Both lists must be non-null; getMatchTabList's checks make the new
     * ones non-null.
     */
    private boolean checkIsTabChanged(List<ScoreLeagueTabBean> localItemSet, List<ScoreLeagueTabBean> newItemSet) {
        List<ScoreLeagueTabBean> localItems = localItemSet;
        List<ScoreLeagueTabBean> newItems = newItemSet;
        int tabCount = localItems.size();
        if (tabCount != newItems.size()) {
            return true;
        }
        boolean isChanged = false;
        for (int i = 0; i < tabCount; i++) {
            if (!localItems.get(i).equals(newItems.get(i))) {
                isChanged = true;
                break;
            }
        }
        return isChanged;
    }

    private static void onAgentCodeError(ErrorInfo error) throws Exception {
    }

    @SuppressLint("CheckResult")
    public void upAgentCode(String channel) {
        // POSTs a JSON body with accessType 3 and the device id and sends the channel as the agent
        // header; the response is not used.
        getApi(RxHttp.postJson(getBaseUrl() + POST_AGENT_LOG))
                .add("accessType", 3)
                .add("deviceId", AppUtils.getDeviceId32())
                .addHeader("agent", channel)
                .asResponse(String.class)
                .subscribe(res -> {

                }, (OnError) error -> onAgentCodeError(error));
    }

    private static void onChannelNumError(ErrorInfo error) throws Exception {
    }

    @SuppressLint("CheckResult")
    public void postChannelNum(String channel) {
        // The device id is read from SpUtil under SP_DEVICE_ID, so it must be stored before this
        // call for a value to be sent.
        getApi(RxHttp.postJson(getBaseUrl() + POST_CHANNEL_NUM))
                .add("channelNumber", channel)
                .add("deviceId", SpUtil.getString("SP_DEVICE_ID"))
                .add("channelType", "ANDROID")
                .asResponse(String.class)
                .subscribe(res -> {
                    // Success sets this flag to true; failure leaves it untouched, and nothing
                    // here clears it.
                    SpUtil.putBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS", true);
                }, (OnError) error -> onChannelNumError(error));
    }

    private static void logOpenAppError(ErrorInfo error) throws Exception {
        Logan.log(error.getErrorMsg() + "---" + error.getErrorCode());
    }

    @SuppressLint("CheckResult")
    public void postOpenApp() {
        try {
            // strOnly1 is empty, so the branch below always runs and regId is the Android ID.
            String strOnly1 = "";
            Logan.log("strOnly1:" + strOnly1);
            String strOnly2 = "";
            if (TextUtils.isEmpty(strOnly1)) {
                strOnly2 = AppUtils.getAndroidId();
                Logan.log("strOnly2:" + strOnly2);
            }

            // A separate final copy is needed because strOnly2 is reassigned above and so cannot
            // be captured by the success lambda.
            String finalStrOnly2 = strOnly2;
            getApi(RxHttp.postJson(getBaseUrl() + POST_APP_OPEN))
                    .add("regId", strOnly2)
                    .addHeader("agent", AppUtils.getChannel())
                    .asResponse(String.class)
                    .subscribe(res -> Logan.log(res + "设备上报成功:" + finalStrOnly2), (OnError) error -> logOpenAppError(error));
        } catch (Exception e) {
            // Catches exceptions thrown while building or subscribing to the request; request
            // errors go to logOpenAppError instead.
            e.printStackTrace();
        }
    }

    public void getFlowConfig() {
        getApi(RxHttp.get(getBaseUrl() + GET_FLOW_CONFIG))
                .asResponse(FlowConfig.class)
                .subscribe(config -> {
                    // A null body leaves all three stored values unchanged.
                    if (config != null) {
                        SpUtil.putBoolean("flow_config_switch", config.clientLiveSourceBandwidthReportOpen);
                        // Minutes become milliseconds, so 5 gives 5*60*1000 = 300000; the int
                        // product fits only up to 35791 minutes.
                        SpUtil.putInt("flow_config_up_Intervals", config.clientLiveSourceBandwidthReportNaturalMinutes * 60 * 1000);
                        // Only the value 1 turns the fans-count flag on; 0, 2 or any other value
                        // stores false.
                        SpUtil.putBoolean("anchor_fans_count_show", config.anchorFansCountShow== 1);
                    }
                }, (OnError) error -> onFlowConfigError(error));
    }

    static private void onFlowConfigError(ErrorInfo error) throws Exception {

    }


    /**
     * Reads the raw response string and is not bound to any lifecycle, so the caller owns the
     * returned Disposable.
     */
    public Disposable activeUserReport(ApiCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + ACTIVE_USER_REPORT))
                .asString()
                .subscribe(callback::onSuccess, (OnError) error -> onActiveUserFailure(callback, error));
    }

    static private void onActiveUserFailure(ApiCallback callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }


    public void abnormalDeviceReport(AbnormalDevice abnormalDevice, ApiCallback<String> callback) {
        // The whole AbnormalDevice is serialized with JsonUtil and sent as the request's JSON body
        // via setJsonParams.
        String json = JsonUtil.toJson(abnormalDevice);
        getApi(RxHttp.postJson(getBaseUrl() + ABNORMAL_DEVICE_REPORT))
                .setJsonParams(json)
                .asResponse(String.class)
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) error -> onAbnormalDeviceFailure(callback, error));
    }

    static private void onAbnormalDeviceFailure(ApiCallback callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }
}
