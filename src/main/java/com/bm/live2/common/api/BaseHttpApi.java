/*
 * Builds the app's HTTP requests on RxHttp: base URLs come from DomainCacheManager, each request
 * gets common headers taken from login state, channel, app version and device identity, and
 * answers go to callbacks. Most request methods pass a fresh RxHttp builder through getApi, which
 * calls buildCommonHeader, then parse the body with asResponse or asResponseList. Each one then
 * either switches threads itself or ties the subscription to a lifecycle owner through
 * RxLife.asOnMain. Failures are wrapped in ErrorInfo and reported through onFailed as a code and a
 * message. getHeadMap gives the same kind of header set as a plain map.
 */
package com.bm.live2.common.api;

import android.os.Build;
import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.bean.NewLableBean;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.mission.LineServiceData;
import com.bm.live2.mission.LineServiceData2;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Instance methods hold no state of their own, so one instance can serve any number of requests;
 * the static helpers read login and device data again on every call.
 */
public class BaseHttpApi {

    /**
     * Relative paths: the first and third are built on StringChartEncrypt.url_qiu and the second
     * is a fixed string. The request methods below prepend getBaseUrl() to them.
     */
    public final static String USER_E_CHAT_URL = StringChartEncrypt.url_qiu + "-support/get/echat/url";
    public final static String USER_E_CHAT_URL2 = "/live-product/anonymous/v1/get/channel/info";
    public final static String APP_GET_PAY_SWITH_INFO = StringChartEncrypt.url_qiu + "-usercenter/get/user/recharge/open";

    /**
     * Looked up again on every call rather than stored here, so a domain change in
     * DomainCacheManager applies from the next request on.
     */
    public static String getBaseUrl() {
        return DomainCacheManager.getInstance().getBaseUrl();
    }

    public static String getLiveBaseUrl() {
        return DomainCacheManager.getInstance().getLiveBaseUrl();
    }

    public static String getUploadBaseUrl() {
        return DomainCacheManager.getInstance().getUploadBaseUrl();
    }

    public static String getDeviceId() {
        // 优先使用预设的 deviceId
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // Used whenever the preset field is empty. The result may still be empty, and the header
        // builders turn that into "" before sending it.
        return AppUtils.getDeviceId32();
    }

    /**
     * Example: a uid of 1024 gives {"uid":1024}. If put fails, the empty object is returned as
     * "{}".
     */
    public static String getUidJson() {
        long uid = LoginManager.getUid2();
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * A uid of 0 becomes null, so callers can tell "no user" apart from a real id.
     */
    public static Long getUid() {
        Long uid = LoginManager.getUid2();
        if (uid == 0) {
            return null;
        }
        return uid;
    }

    /**
     * Same rule as getUid, but "no user" comes back as an empty string instead of "0".
     */
    public static String getUidStr() {
        Long uid = LoginManager.getUid2();
        if (uid == 0) {
            return "";
        }
        return String.valueOf(uid);
    }

    /**
     * Example: uid 57 gives "57". With no user, getUid returns null, which String.valueOf first
     * turns into "null"; the check then replaces it with AppUtils.getImei(0). The same happens for
     * any uid of zero or less.
     */
    public static String loadUserId() {
        Long uid = getUid();
        String userId = String.valueOf(uid);
        if (uid == null || uid <= 0) {
            userId = AppUtils.getImei(0);
        }
        return userId;
    }

    /**
     * Same JSON as getUidJson, but a failed put returns "" instead of "{}". The result is the
     * value of the x-user-header header.
     */
    private static String buildXUserHeader() {
        long uid = LoginManager.getUid2();
        JSONObject object = new JSONObject();
        String xxx = "";
        try {
            object.put("uid", uid);
            xxx = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return xxx;
    }

    /**
     * Read by getDeviceId before the AppUtils fallback. Nothing in this class assigns it.
     */
    private static String deviceId = "";

    /**
     * 获取androidId
     */
    private static String getAndroidId() {
        return AppUtils.getAndroidId();
    }

    /**
     * A fixed value sent as the client-tag header by getHeadMap and buildCommonHeader.
     */
    private static String getClientTag() {
        return "ttkq";
    }

    /**
     * 获取AppChannel值
     */
    public static String getAppChannelValue() {
        // "F0" is kept only when AppUtils.getChannel throws. Whatever getChannel returns, null
        // included, is passed on unchanged.
        String appChannel = "F0";
        try {
            appChannel = AppUtils.getChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appChannel;
    }

    public static String getH5url() {
        return DomainCacheManager.getInstance().getH5Url();
    }

    public static String getLogUploadUrl() {
        return DomainCacheManager.getInstance().getLogUploadUrl();
    }

    public static String getShareAnchorRoomUrl() {
        return DomainCacheManager.getInstance().getShareAnchorRoomUrl();
    }

    public static String getUpdateUrl() {
        return DomainCacheManager.getInstance().getUpdateUrl();
    }

    /**
     * Returns a new map on each call. The token comes from LoginManager.getToken, or from the
     * stored UserInfo if that is empty. A token gives a Bearer header; with no token, a fixed
     * Basic credential is sent. Unlike buildCommonHeader, this map also carries androidId.
     */
    public static Map<String, String> getHeadMap() {
        Map<String, String> headers = new HashMap<>();
        String token = LoginManager.getToken();
        if (TextUtils.isEmpty(token)) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                token = userInfo.getToken();
            }
        }
        if (token != null && !token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        } else {
            headers.put("Authorization", "Basic YXBwOmFwcA==");
        }
        headers.put("channel", getAppChannelValue());
        headers.put("channelApp", getAppChannelValue());
        headers.put("version", AppUtils.getVersionName());
        headers.put("client-type", "android");
        headers.put("client-tag", getClientTag());
        String androidId = getAndroidId();
        String deviceId = getDeviceId();
        // Null or empty ids become "", so these two keys never map to null.
        androidId = TextUtils.isEmpty(androidId) ? "" : androidId;
        deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
        headers.put("androidId", androidId);
        headers.put("deviceId", deviceId);
        headers.put("x-user-header", buildXUserHeader());
        headers.put("is-vpn", AppUtils.isNetworkAvailable(AppContext.getContext()) ? "1" : "0");
        headers.put("brand", Build.BRAND);
        return headers;
    }

    /**
     * String.replace swaps every "{key}" in the URL. Example: fillQuery("/room/{id}/info", "id",
     * "42") gives "/room/42/info". A URL without the placeholder comes back unchanged, and a null
     * String value throws NullPointerException.
     */
    public String fillQuery(String sourceUrl, String key, String value) {
        return sourceUrl.replace("{" + key + "}", value);
    }

    /**
     * With a null Long, "" + value inserts the text "null".
     */
    public String fillQuery(String sourceUrl, String key, Long value) {
        return sourceUrl.replace("{" + key + "}", "" + value);
    }

    public String fillQuery(String sourceUrl, String key, Integer value) {
        return sourceUrl.replace("{" + key + "}", "" + value);
    }

    /**
     * Read from SpUtil, with "" as the default when the key was never stored.
     */
    public static String getCDNDomain() {
        return SpUtil.getStringOrDefault("cdnDomain", "");
    }

    public static String getOSSDomain() {
        return SpUtil.getStringOrDefault("ossDomain", "");
    }

    /**
     * Runs on the IO scheduler and delivers results on the main thread. Nothing is returned, so
     * the caller cannot cancel it and it is not tied to any lifecycle.
     */
    public void getNewLableList(ApiCallback<List<NewLableBean>> apiCallback) {
        getApi(RxHttp.get(getBaseUrl() + StringChartEncrypt.url_qiu + "-news/app/new/news/newLableList"))
                .asResponseList(NewLableBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    apiCallback.onSuccess(response);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * Api接口 公用请求
     */
    public <T> Disposable getRequest(String url, Map<String, String> map, Class<T> tClass, ScopeCallback<T> callback) {
        // A null map is replaced with an empty one, so addAll always gets a map.
        if (map == null) {
            map = new HashMap<>();
        }
        // The url is used exactly as given; unlike queryEntity, getBaseUrl() is not prepended.
        return getApi(RxHttp.get(url))
                .addAll(map)
                .asResponse(tClass)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * Api接口 公用请求
     */
    public <T> Observable<T> queryEntity(boolean get, Map<String, Object> map, String url, Class<T> tClass) {
        // Returns a cold Observable: nothing is sent until the caller subscribes. With get true,
        // the map entries go into a GET request; otherwise they go into a postJson request. In
        // both cases the path is prepended with getBaseUrl().
        if (get) {
            return getApi(RxHttp.get(getBaseUrl() + url))
                    .addAll(map)
                    .asResponse(tClass)
                    .subscribeOn(SchedulersUtils.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return getApi(RxHttp.postJson(getBaseUrl() + url))
                    .addAll(map)
                    .asResponse(tClass)
                    .subscribeOn(SchedulersUtils.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Api接口 公用列表请求
     */
    public <T> Disposable getRequestList(String url, Map<String, String> map, Class<T> tClass, ScopeCallback<List<T>> callback) {
        // A list version of getRequest(ScopeCallback): the same null-map handling and lifecycle
        // binding, with the body parsed by asResponseList.
        if (map == null) {
            map = new HashMap<>();
        }
        return getApi(RxHttp.get(url))
                .addAll(map)
                .asResponseList(tClass)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {

                    callback.onSuccess(response);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * Api接口 公用请求
     */
    public <T> Disposable getRequest(String url, Map<String, String> map, Class<T> tClass, LifecycleCallback<T> callback) {
        // The same as the ScopeCallback overload, but the owner comes from a LifecycleCallback.
        if (map == null) {
            map = new HashMap<>();
        }
        return getApi(RxHttp.get(url))
                .addAll(map)
                .asResponse(tClass)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * Api接口 公用列表请求
     */
    public <T> Observable<List<T>> queryEntityList(boolean get, Map<String, Object> map, String url, Class<T> tClass) {
        // A list version of queryEntity, with the same GET or postJson choice and base URL prefix.
        if (get) {
            return getApi(RxHttp.get(getBaseUrl() + url))
                    .addAll(map)
                    .asResponseList(tClass)
                    .subscribeOn(SchedulersUtils.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return getApi(RxHttp.postJson(getBaseUrl() + url))
                    .addAll(map)
                    .asResponseList(tClass)
                    .subscribeOn(SchedulersUtils.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

    /**
     * Adds the same headers as getApi and returns the same builder it was given, changed in place;
     * getInfoApi and getMaterialApi do the same.
     */
    protected RxHttp getUserApi(RxHttp rxHttp) {
        buildCommonHeader(rxHttp);
        return rxHttp;
    }

    protected RxHttp getInfoApi(RxHttp rxHttp) {
        buildCommonHeader(rxHttp);
        return rxHttp;
    }

    public RxHttp getUploadApi(RxHttp rxHttp) {
        // A smaller header set than buildCommonHeader. Authorization is added only when
        // LoginManager has a token, with no UserInfo fallback and no Basic credential. client-tag
        // and x-user-header are not sent.
        String token = LoginManager.getToken();
        if (token != null && !token.isEmpty()) {
            rxHttp.addHeader("Authorization", "Bearer " + token);
        }
        rxHttp.addHeader("deviceId", getDeviceId());
        rxHttp.addHeader("androidId", getAndroidId());
        rxHttp.addHeader("channel", getAppChannelValue());
        rxHttp.addHeader("channelApp", TextUtils.isEmpty("") ? getAppChannelValue() : "");
        rxHttp.addHeader("version", AppUtils.getVersionName());
        rxHttp.addHeader("client-type", "android");
        rxHttp.addHeader("is-vpn", AppUtils.isNetworkAvailable(AppContext.getContext()) ? "1" : "0");
        rxHttp.addHeader("brand", Build.BRAND);
        return rxHttp;
    }

    public RxHttp getMaterialApi(RxHttp rxHttp) {
        buildCommonHeader(rxHttp);
        return rxHttp;
    }

    /**
     * The entry point every request method in this class uses. It returns the same builder with
     * the common headers added.
     */
    public RxHttp getApi(RxHttp rxHttp) {
        buildCommonHeader(rxHttp);
        return rxHttp;
    }

    /**
     * 构建通用的请求Header
     */
    private void buildCommonHeader(RxHttp rxHttp) {
        // The token comes from LoginManager first, then from the stored UserInfo when that is
        // empty. A token gives a Bearer header; with no token the fixed Basic credential is sent.
        String token = LoginManager.getToken();
        if (TextUtils.isEmpty(token)) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                token = userInfo.getToken();
            }
        }
        if (token != null && !token.isEmpty()) {
            rxHttp.addHeader("Authorization", "Bearer " + token);
        } else {
            rxHttp.addHeader("Authorization", "Basic YXBwOmFwcA==");
        }
        rxHttp.addHeader("channel", getAppChannelValue());
        // channelApp goes through addNonNullHeader, while channel uses addHeader even when the
        // value is null.
        rxHttp.addNonNullHeader("channelApp", getAppChannelValue());
        rxHttp.addHeader("version", AppUtils.getVersionName());
        rxHttp.addHeader("client-type", "android");
        rxHttp.addHeader("client-tag", getClientTag());
        String deviceId = getDeviceId();
        // A null or empty device id is sent as an empty header, not left out.
        deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
        rxHttp.addHeader("deviceId", deviceId);
        rxHttp.addHeader("x-user-header", buildXUserHeader());
        rxHttp.addHeader("is-vpn", AppUtils.isNetworkAvailable(AppContext.getContext()) ? "1" : "0");
        rxHttp.addHeader("brand", Build.BRAND);
    }

    public Disposable getEchatUrl(ApiCallback<LineServiceData> apiCallback) {
        // Switches threads but is not tied to a lifecycle. The caller owns the returned Disposable
        // and must dispose of it to cancel.
        return getApi(RxHttp.get(getBaseUrl() + USER_E_CHAT_URL)).asResponse(LineServiceData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    apiCallback.onSuccess(response);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });

    }

    public Disposable getEchatUrl(LifecycleCallback<LineServiceData> apiCallback) {
        // The lifecycle variant: RxLife.asOnMain takes care of the main thread and of disposal
        // when the owner's lifecycle ends.
        return getApi(RxHttp.get(getBaseUrl() + USER_E_CHAT_URL)).asResponse(LineServiceData.class)
                .as(RxLife.asOnMain(apiCallback.getOwner()))
                .subscribe(response -> {
                    apiCallback.onSuccess(response);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });

    }

    public Disposable getEchatUrl2(ApiCallback<LineServiceData2> apiCallback) {
        // Sends a form POST with no fields and reads the raw body as a string, then takes the
        // "data" object and parses it into LineServiceData2.
        return getApi(RxHttp.postForm(getBaseUrl() + BaseHttpApi.USER_E_CHAT_URL2)).asString()
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    // Built outside the try, so an unparsable body never reaches the catch that
                    // reports msg.
                    JSONObject jsonObject = new JSONObject(response);
                    try {
                      // Example: {"msg":"busy"} with no "data" makes getJSONObject throw, and the
                      // catch calls onFailed(-1, "busy").
                      LineServiceData2 data2=JsonUtil.fromJson(jsonObject.getJSONObject("data").toString(),LineServiceData2.class);
                        apiCallback.onSuccess(data2);
                    } catch (Exception e) {
                        apiCallback.onFailed(-1, jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });

    }

    public Disposable getEchatUrl2(LifecycleCallback<LineServiceData2> apiCallback) {
        // The lifecycle variant of the body parsing above, bound through RxLife.asOnMain to the
        // callback's owner.
        return getApi(RxHttp.postForm(getBaseUrl() + BaseHttpApi.USER_E_CHAT_URL2)).asString()
                .as(RxLife.asOnMain(apiCallback.getOwner()))
                .subscribe(response -> {

                    JSONObject jsonObject = new JSONObject(response);
                    try {
                        LineServiceData2 data2=JsonUtil.fromJson(jsonObject.getJSONObject("data").toString(),LineServiceData2.class);
                        apiCallback.onSuccess(data2);
                    } catch (Exception e) {
                        apiCallback.onFailed(-1, jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });

    }

    /*
     * Error relays of the error-handler classes (BaseCallbackErrorHandler and its siblings): each
     * hands the failure to its callback as code and message, as the inline error lambdas here do.
     */
    public static void onApiListError(ApiCallback callback, ErrorInfo errorInfo) {
        // Raw callback type, so onFailed gets only the code and the message and no typed result.
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onApiEchatError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onApiEchat2Error(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onLifecycleEchatError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onLifecycleEchat2Error(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onScopeListError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onScopeError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Api接口 公用 POST 请求: the form body is map (none when null), the answer parsed as tClass.
     */
    public <T> Disposable postRequest(String url, Map<String, String> map, Class<T> tClass, ScopeCallback<T> callback) {
        // The url is used exactly as given, without a base URL prefix. Map entries are added with
        // addAll to a postJson request, and the answer is bound to the callback owner's lifecycle.
        if (map == null) {
            map = new HashMap<>();
        }
        return getApi(RxHttp.postJson(url))
                .addAll(map)
                .asResponse(tClass)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }
}
