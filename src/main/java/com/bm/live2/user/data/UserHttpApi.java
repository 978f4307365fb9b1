/*
 * Turns each user-side backend call (login, registration, password reset, profile, messages,
 * wallet, payment orders, withdrawals, bank cards, follows and file upload) into one RxHttp
 * request. The URL comes from a private constant, mostly StringChartEncrypt.url_qiu plus a path,
 * and is usually prefixed with getBaseUrl() or getLiveBaseUrl(). Each public method gets a builder
 * from getApi, adds query, form or JSON fields, parses the reply into a bean and subscribes with a
 * success lambda and a separate error-handler object. The public static on...Error methods take a
 * callback and an ErrorInfo and pass its code and message to callback.onFailed. The login-style
 * calls also clear the stored token first and, after success, send an emulator report that is
 * switched on or off by a flag.
 */
package com.bm.live2.user.data;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.user.bean.ActRule;
import com.bm.live2.base.user.bean.AttentionResult;
import com.bm.live2.baselib.data.ConfigData;
import com.bm.live2.baselib.data.UserAnchor;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.UserWealth;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.data.LoginParams;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.information.ui.home.bean.FileDataBean;
import com.bm.live2.routerApi.IAnchorDetailProvider;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Request wrappers for the user, login, message, wallet and payment endpoints. Every public call
 * builds one request and hands the parsed result to callback.onSuccess. ApiCallback calls pass the
 * io scheduler and then the main-thread scheduler themselves. LifecycleCallback calls instead pass
 * RxLife.asOnMain(callback.getOwner()), so those callbacks must return a non-null owner.
 */
public class UserHttpApi extends BaseHttpApi {
    /**
     * Cached anchor-detail provider. getAnthorDetail fills it on first use through an ARouter
     * lookup and reuses it on later calls on this instance, so it stays null until then.
     */
    private IAnchorDetailProvider provider;

    /**
     * Builds a fresh HashMap on every call that pairs endpoint strings with short readable labels.
     * Callers may change the returned map without affecting later calls. The keys are the same
     * constant strings the request methods use, before any getBaseUrl() prefix, and no two keys
     * repeat, so no entry overwrites another.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();

        map.put(USET_LOGOUT, "用户账号退出");
        map.put(APP_LOGIN, "用户账号密码登录");
        map.put(APP_SET_PASSWORD, "设置新密码");
        map.put(APP_SET_PASSWORD_TK_V2, "修改密码获取tk");
        map.put(APP_SET_PASSWORD_TK, "设置密码获取tk");
        map.put(APP_SEND_CODE, "获取验证码");
        map.put(APP_CHECK_AUTH_CODE, "找回密码验证码");
        map.put(APP_FIND_PASSWORD, "重置密码V1");
        map.put(APP_FIND_PASSWORDV2, "设置新密码V2");
        map.put(APP_REGIST_TK, "注册第一步");
        map.put(APP_REGIST_DONE, "注册第二步");
        // This key is written out rather than taken from a constant. It ends in v1/user/info
        // without the {userId} segment that MOCK_GET_USER_INFO carries, so a lookup by that
        // constant does not find this label.
        map.put(StringChartEncrypt.url_qiu + "-usercenter/v1/user/info", "查询个人资料");
        // This literal matches MODIFY_USER_DATA_NEW character for character, so a lookup by that
        // constant finds the label even though the constant itself is not used here.
        map.put(StringChartEncrypt.url_qiu + "-usercenter/v2/user/personal", "更新用户资料");
        map.put(GET_CATALOG_LIST, "获取分类列表");
        map.put(SEND_FEEDBACK_SAVE, "新增用户反馈");
        map.put(GET_SYSTEM_MSG_LIST, "系统消息列表");
        map.put(GET_ANCHOR_DETAIL_LIST, "查询主播是否存在");
        map.put(GET_USER_MESSAGE_LIST, "查询消息中心列表");
        map.put(USER_MESSAGE_DELETE, "删除用户消息");
        map.put(USER_MESSAGE_TYPE_LIST, "消息type列表");
        map.put(USER_MESSAGE_READ, "消息已读");
        map.put(USER_MESSAGE_FIND_HAS, "是否有未读消息");
        map.put(MODIFY_ANTHOR_NOTICE, "更新主播公告");
        map.put(GET_ACCOUNT,"查询佣金及邀请人数信息");
        map.put(GET_INVITE_RECORD,"查询邀请人记录");
        // The label for the withdrawal endpoint is the StringChartEncrypt.tx value itself, and the
        // record endpoint on the next line reuses the same value with a suffix appended.
        map.put(POST_DRAW_MONEY_V2, StringChartEncrypt.tx);
        map.put(GET_REMITTANCE_RECORD, StringChartEncrypt.tx + "记录");
        map.put(GET_CUR_AMOUNT, "账户金额");
        map.put(POST_PAY_RECHARGE, "充值");
        map.put(POST_PAY_QUERY_ORDER, "查询订单");
        map.put(GET_PAY_CLOSE_ORDER, "关闭订单");
        map.put(PUT_PAY_PAYING_ORDER, "重置订单状态");
        map.put(GET_WALLET_SPEND, "用户钱包流水");
        map.put(GET_WALLET_QUERY_DETAIL, "流水详情");
        map.put(GET_LIVE_CONTRACT_QQ, "获取主播招募QQ");
        return map;
    }

    public  void sendDeviceReport(DeviceEntity deviceEntity, final ApiCallback<String> callback) {

    }

    /**
     * 上报模拟器设备信息
     */
    private void sendEmulatorReport(String nickName, String userId) {
        // Reporting is off unless DebugUtils.exposed is true. When it is false, nothing is built
        // or sent, and the login callbacks that call this method go on unaffected.
        if (!DebugUtils.exposed){
            return;
        }
        // All three values go in as strings. The login paths that call this pass "0" when the
        // user's uid is null, so userId is never null when reached from them, though nickName may
        // be.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("deviceId", AppUtils.getDeviceId32());
        paramMap.put("nickname",nickName);
        paramMap.put("userId",userId);
        Log.d("EmulatorReport","开始上报模拟器设备");
        // This request discards its result. The returned Disposable is dropped, the parsed
        // CommonBannerInfo list is ignored, and failures go to NoCallbackErrorForwarder rather
        // than to any caller's callback. A failing report therefore never changes the outcome of
        // the login that triggered it.
        getApi(RxHttp.postJson(getBaseUrl() + EMULATOR_REPORT))
                .addAll(paramMap)
                .asResponseList(CommonBannerInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        objects -> {
                            Log.d("EmulatorReport","登陆时开始上报模拟器设备");
                        },
                        new NoCallbackErrorForwarder());
    }

    //获取认证码接口.
    public Disposable getAuthCode(String phone, String areaNo, String type, final ApiCallback<String> callback) {
        {
            // Only one leading zero is removed: "0138" becomes "138" and "00138" becomes "0138".
            // The Long parse below drops any remaining leading zeros anyway, so both inputs end up
            // as the number 138.
            if (phone.startsWith("0")) {
                phone = phone.substring(1);
            }
            // Long.valueOf and Integer.valueOf throw NumberFormatException here, on the caller's
            // thread and before any request exists, whenever phone or type is not a plain decimal
            // integer. An input of just "0" becomes an empty string after the strip and fails the
            // same way. On success the phone goes out as a JSON number rather than a string.
            long phoneNumber = Long.valueOf(phone);
            final int phoneType = Integer.valueOf(type);
            // areaNo is passed through unchanged. The parsed String reply goes straight to
            // onSuccess on the main thread, while failures go to the ApiCallbackErrorHandler1Dummy
            // instance.
            return getApi(RxHttp.postJson(getBaseUrl() + APP_SEND_CODE))
                    .add("phone", phoneNumber)
                    .add("type", phoneType)
                    .add("areaNo", areaNo)
                    .asResponse(String.class)
                    .subscribeOn(SchedulersUtils.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    callback.onSuccess(s);
                                }
                            },
                            new ApiCallbackErrorHandler1Dummy(callback));
        }
    }

    //发送验证码.
    public Disposable getAuthCode(String phone, String type, final LifecycleCallback<String> callback) {
        // Unlike the ApiCallback overload, this one sends phone and type as raw strings, strips no
        // leading zero and sends no areaNo. Because nothing is parsed locally, no
        // NumberFormatException can arise before the request.
        return getApi(RxHttp.postJson(getBaseUrl() + APP_SEND_CODE))
                .add("phone", phone)
                .add("type", type)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, new GetAuthCodeLifecycleErrorHandler(callback));
    }

    /**
     * This is a bare relative path with no StringChartEncrypt prefix, and getSystemMessageList
     * passes it to RxHttp without getBaseUrl().
     */
    private static final String GET_SYSTEM_MSG_LIST = "/jmfen-sport-provider-sms/notify/v1/sys/list";

    /**
     * This is also a bare path, and getAnchorDetaiLlist posts to it without getBaseUrl().
     */
    private static final String GET_ANCHOR_DETAIL_LIST ="/live-product/v2.1/anchor/detail/list";

    /**
     * Fetches one page of system notices. The page size is fixed at 15 here, so callers choose
     * only which page via current, and a different page size means changing this literal.
     */
    public Disposable getSystemMessageList(int current, final LifecycleCallback<UserMessagerBean> callback) {

        return getApi(RxHttp.get(GET_SYSTEM_MSG_LIST))
                .add("current", current)
                .add("size", 15)
                .asResponse(UserMessagerBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, new LifecycleCallbackErrorForwarder13(callback));

    }


    /**
     * 获取主播信息
     */
    public void getAnthorDetail(String authorId, LifecycleCallback callback) {

        // The provider is resolved through the ARouter path "/LIVE/anchor_detail" and cast to
        // IAnchorDetailProvider. The check on null means the lookup runs again on a later call
        // only if an earlier one left the field null.
        if (provider == null) {
            provider = (IAnchorDetailProvider) ARouter.getInstance().build("/LIVE/anchor_detail").navigation();
        }
        // The raw LifecycleCallback is handed on unchanged, so the provider alone decides how and
        // when it is called. This method returns nothing and creates no Disposable of its own that
        // a caller could cancel.
        provider.fetchAnchorDetail(authorId,callback);
    }

    //找回密码验证码.
    public Disposable checkAuthCode(String phone, String code, String areaNo, final ApiCallback<UserInfo> callback) {
        // Applies the same single leading-zero strip as the other phone entry points, then sends
        // the result under the name userName.
        if (phone.startsWith("0")) {
            phone = phone.substring(1);
        }
        String userName = phone;
        // This is a GET, so userName, code and areaNo travel as query parameters. The parsed
        // UserInfo goes straight to the callback, and errors go to ApiCallbackErrorRouterOscar.
        return getApi(RxHttp.get(getBaseUrl() + APP_CHECK_AUTH_CODE))
                .add("userName", userName)
                .add("code", code)
                .add("areaNo", areaNo)
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                callback.onSuccess(userInfo);
                            }
                        },
                        new ApiCallbackErrorRouterOscar(callback));
    }

    //注册第二步.
    public Disposable appRegistDone(String userName, String passWord, String rtk, String nickName, final ApiCallback<UserInfo> callback) {
        // Clears the stored token before the request is built. appRegisterTk, appLogin,
        // appAuthCodeLogin and bindThirdAccount do the same, so the previous token stays cleared
        // even if this request then fails.
        LoginManager.setToken("");
        // Removes one leading zero from the number that is sent as "mobile".
        if (userName.startsWith("0")) {
            userName = userName.substring(1);
        }
        // A null rtk is replaced by an empty string, so the field under the StringChartEncrypt.rtk
        // key is always present. The type is always the literal "android".
        return getApi(RxHttp.postJson(getBaseUrl() + APP_REGIST_DONE))
                .add("mobile", userName)
                .add("password", passWord)
                .add(StringChartEncrypt.rtk, rtk == null ? "" : rtk)
                .add("nickname", nickName)
                .add("type", "android")
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                callback.onSuccess(userInfo);
                            }
                        },
                        new ApiCallbackErrorHandler9(callback));
    }


    /**
     * Sends the user name, the password and the tk value as GET query parameters, with tk under
     * the StringChartEncrypt.tk key. Unlike the five-argument overload, it sends no code and no
     * channel and targets APP_SET_PASSWORD.
     */
    public Disposable appSetPassword(String userName, String passWord, String tk, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + APP_SET_PASSWORD))
                .add("userName", userName)
                .add("passWord", passWord)
                .add(StringChartEncrypt.tk, tk)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorForwarder8(callback));
    }

    //设置新密码V2.
    public Disposable appSetPassword(String userName, String passWord, String tk, String code, LifecycleCallback<String> callback) {
        // This five-argument overload adds the verification code and sends AppUtils.getChannel()
        // under "type". It targets APP_FIND_PASSWORDV2 and does not strip a leading zero from
        // userName.
        return getApi(RxHttp.get(getBaseUrl() + APP_FIND_PASSWORDV2))
                .add("userName", userName)
                .add("passWord", passWord)
                .add(StringChartEncrypt.tk, tk)
                .add("code", code)
                .add("type", AppUtils.getChannel())
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new AppSetPasswordV2ErrorHandler(callback));
    }

    //注册第一步.
    public Disposable appRegisterTk(String userName, String code, String areaNo, final ApiCallback<UserTk> callback) {
        // Clears the token before the request, like the other registration and login entry points.
        LoginManager.setToken("");
        // The one-zero strip makes "0138" and "138" send the same "mobile" value.
        if (userName.startsWith("0")) {
            userName = userName.substring(1);
        }
        // The number, the verifyCode and the areaNo go in a JSON body, and the reply is parsed
        // into UserTk. The success consumer names its parameter userInfo, but it holds a UserTk.
        return getApi(RxHttp.postJson(getBaseUrl() + APP_REGIST_TK))
                .add("mobile", userName)
                .add("verifyCode", code)
                .add("areaNo", areaNo)
                .asResponse(UserTk.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<UserTk>() {
                            @Override
                            public void accept(UserTk userInfo) throws Exception {
                                callback.onSuccess(userInfo);
                            }
                        },new ApiCallbackErrorForwarder5(callback));
    }

    /**
     * Sends the current id from getUid() as a query parameter and parses the reply as UserInfo.
     * Nothing in this method clears LoginManager state, so any local logout is left to the
     * callback.
     */
    public Disposable appLoginOut(final ApiCallback<UserInfo> callback) {

        return getApi(RxHttp.get(getBaseUrl() + USET_LOGOUT))
                .add("userId", getUid())
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                callback.onSuccess(userInfo);
                            }
                        },new ApiCallbackErrorForwarder19(callback));

    }

    /**
     * Sends the same logout request as appLoginOut, but parses the reply as a String and delivers
     * it through the callback's lifecycle owner.
     */
    public Disposable appLoginOut1(LifecycleCallback<String> callback) {

        return getApi(RxHttp.get(getBaseUrl() + USET_LOGOUT))
                .add("userId", getUid())
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, new LifecycleCallbackErrorHandler2(callback));

    }

    //重置密码.
    public Disposable appFindPassword(String userName, String passWord, String tk, LifecycleCallback<UserInfo> callback) {

        // This is the GET form of the password reset. It sends userName unchanged with no
        // leading-zero strip and no areaNo, and fixes type to "android". The five-argument
        // ApiCallback overload further down posts a form to the same constant instead.
        return getApi(RxHttp.get(getBaseUrl() + APP_FIND_PASSWORD))
                .add("userName", userName)
                .add("passWord", passWord)
                .add(StringChartEncrypt.tk, tk)
                .add("type", "android")
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorHandler10(callback));

    }

    //用户账号密码登录.
    public Disposable appLogin(String phone, String passWord, String areaNo, boolean isOldReg, final ApiCallback<UserInfo> callback) {
        // Clears the token before building the request, so the stale value is gone even when the
        // login fails.
        LoginManager.setToken("");
        if (phone.startsWith("0")) {
            phone = phone.substring(1);
        }
        // The builder takes APP_LOGIN without the getBaseUrl() prefix that appAuthCodeLogin adds
        // to the same constant. The builder is kept in a variable because fields are added
        // conditionally.
        RxHttp rxHttp =  getApi(RxHttp.postJson(APP_LOGIN));
        // The isOldReg flag is added as the number 1 only when true. When false, the field is left
        // out entirely rather than sent as 0.
        if (isOldReg) {
            rxHttp.add("isOldReg", 1);
        }
        // The device model travels as an HTTP header on this path, while bindThirdAccount sends it
        // as a body field.
        rxHttp.addHeader("phoneType", AppUtils.getDeviceModel());
        return rxHttp.add("userName", phone)
                .add("passWord", passWord)
                .add("type", "android")
                .add("areaNo", areaNo)
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                // The emulator report runs before the caller's onSuccess and
                                // passes "0" when getUid() is null. It returns at once unless
                                // DebugUtils.exposed is set, so in the usual case only onSuccess
                                // has any effect.
                                sendEmulatorReport(userInfo.getNickName(),userInfo.getUid()==null?"0":userInfo.getUid().toString());
                                callback.onSuccess(userInfo);
                            }
                        },
                        new ApiCallbackErrorHandler4(callback));
    }

    //验证码登录.
    public Disposable appAuthCodeLogin(String phone, String code, String areaNo, LoginParams loginParams, boolean isOldReg, String inviteCode, final ApiCallback<UserInfo> callback) {

        // Token clearing and the one-zero strip on the next lines match appLogin.
        LoginManager.setToken("");
        if (phone.startsWith("0")) {
            phone = phone.substring(1);
        }
        // userName is just the stripped phone, and the code is sent in place of a password.
        String userName = phone;
        // Unlike appLogin, this path prefixes APP_LOGIN with getBaseUrl().
        RxHttp rxHttp =  getApi(RxHttp.postJson(getBaseUrl() + APP_LOGIN));

        // inviteCode and areaNo are added on every call, whatever their value. type is always
        // "android".
        rxHttp.add("userName", userName)
                .add("code", code)
                .add("inviteCode", inviteCode)
                .add("areaNo", areaNo)
                .add("type", "android");

        // The channel fields are added only when loginParams is non-null and its channel type is
        // exactly the string "1". For null params or any other channel type, both channelType and
        // anchorId are omitted.
        if (loginParams != null && "1".equals(loginParams.getChannelType())) {
            rxHttp.add("channelType", loginParams.getChannelType()).add("anchorId", loginParams.getAnchorId());
        }
        // Adds 1 when isOldReg is true and omits the field otherwise, as appLogin does.
        if (isOldReg) {
            rxHttp.add("isOldReg", 1);
        }
        // The device model and the AppUtils.getChannel() value travel as headers here, not as body
        // fields.
        rxHttp.addHeader("phoneType", AppUtils.getDeviceModel());
        rxHttp.addHeader("agent", AppUtils.getChannel());
        return rxHttp
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                // Success order matches appLogin: the emulator report, which is
                                // skipped when DebugUtils.exposed is false, runs first, and then
                                // onSuccess.
                                sendEmulatorReport(userInfo.getNickName(),userInfo.getUid()==null?"0":userInfo.getUid().toString());
                                callback.onSuccess(userInfo);
                            }
                        },new ApiCallbackErrorForwarder6(callback));


    }


    public Disposable bindThirdAccount(String phone, String code, String areaNo, ThirdLoginData data, final ApiCallback<UserInfo> callback) {

        // Clears the token before binding, the same as the other account entry points.
        LoginManager.setToken("");
        // The four third-party fields default to empty strings, so a null ThirdLoginData still
        // yields a request with every field present but blank.
        String displayName = "";
        String imageUrl = "";
        String thirdKey = "";
        String thirdType = "";
        if (data != null) {
            displayName = data.getNickName();
            imageUrl = data.getHeadImg();
            thirdKey = data.getOpenId();
            thirdType = data.getThirdType();
        }

        // phone is sent without the leading-zero strip that the other login paths apply. The
        // device model goes into the JSON body as phoneType instead of a header, and source is
        // always "android".
        return getApi(RxHttp.postJson(getBaseUrl() + BIND_THIRD_PHINE))
                .add("code", code)
                .add("mobile", phone)
                .add("areaNo", areaNo)
                .add("displayName", displayName)
                .add("imageUrl", imageUrl)
                .add("source", "android")
                .add("thirdKey", thirdKey)
                .add("thirdType", thirdType)
                .add("phoneType", AppUtils.getDeviceModel())
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                // After a successful bind, the emulator report and then onSuccess
                                // run, in the same order as the login paths.
                                sendEmulatorReport(userInfo.getNickName(),userInfo.getUid()==null?"0":userInfo.getUid().toString());
                                callback.onSuccess(userInfo);
                            }
                        },new ApiCallbackErrorHandler13(callback));

    }

    /**
     * A format template in which %s is replaced by the third-party type; a thirdType of "x" yields
     * a path ending in -passport/third/x.
     */
    private static final String CHECK_THIRD_CODE = StringChartEncrypt.url_qiu + "-passport/third/%s";

    public Disposable checkThirdCode(String code, String openId, String thirdType, final ApiCallback<ThirdLoginData> callback) {

        // thirdType is used twice: once in the path through String.format and once as a query
        // parameter. A null thirdType formats as the text "null" in the path.
        return getApi(RxHttp.get(getBaseUrl() + String.format(CHECK_THIRD_CODE, thirdType)))
                .add("code", code)
                .add("openId", openId)
                .add("thirdType", thirdType)
                .asResponse(ThirdLoginData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ThirdLoginData>() {
                            @Override
                            public void accept(ThirdLoginData userInfo) throws Exception {
                                callback.onSuccess(userInfo);
                            }
                        },new ApiCallbackErrorForwarder8(callback));

    }

    //设置密码修改获取tk.
    public Disposable getSetPasswordTk(final LifecycleCallback<UserInfo> callback) {
        // Sends no parameters of its own. This and getSetPasswordTkV2 differ only in the endpoint,
        // the plain constant here and the v2 constant there, and in which error handler class they
        // use.
        return getApi(RxHttp.get(getBaseUrl() + APP_SET_PASSWORD_TK))
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, new LifecycleCallbackErrorHandler6(callback));

    }

    //修改密码获取tk.
    public Disposable getSetPasswordTkV2(final LifecycleCallback<UserInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + APP_SET_PASSWORD_TK_V2))
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, new LifecycleCallbackErrorHandler9(callback));

    }

    //修改支付密码
    public Disposable amendPassword(String password, String newPassword, String code, final LifecycleCallback<String> callback) {
        // The old and new payment passwords and the verification code go in one JSON body. Nothing
        // is validated here, so empty or identical values are sent as they are.
        return getApi(RxHttp.postJson(getBaseUrl() + WD_AMEND_PAY_PASSWORD_URL))
                .add("code", code)
                .add("newPassword", newPassword)
                .add("password", password)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, new LifecycleCallbackErrorHandler7(callback));
    }

    //找回密码重置密码.
    public Disposable appFindPassword(String userName, String passWord, String areaNo, String tk, final ApiCallback<UserInfo> callback) {
        // Removes one leading zero before the user name is sent.
        if (userName.startsWith("0")) {
            userName = userName.substring(1);
        }
        // Posts a form, unlike the lifecycle overload's GET, and adds areaNo. Both target
        // APP_FIND_PASSWORD and fix type to "android".
        return getApi(RxHttp.postForm(getBaseUrl() + APP_FIND_PASSWORD))
                .add("userName", userName)
                .add("passWord", passWord)
                .add("areaNo", areaNo)
                .add(StringChartEncrypt.tk, tk)
                .add("type", "android")
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                callback.onSuccess(userInfo);
                            }
                        },new ApiCallbackErrorForwarder17(callback));
    }

    public Disposable unregister(String code, String thirdType, final ApiCallback<String> callback) {

        // The thirdType argument is sent under the key "type", next to the code, as GET query
        // parameters.
        return getApi(RxHttp.get(getBaseUrl() + APP_USER_UNREGISTER))
                .add("code", code)
                .add("type", thirdType)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String obj) throws Exception {
                                callback.onSuccess(obj);
                            }
                        },
                        new ApiCallbackErrorHandler5(callback));

    }

    /**
     * Most endpoint constants are StringChartEncrypt.url_qiu followed by a service path, and
     * callers prefix them with getBaseUrl(). The few bare paths that start with "/" are noted
     * where they differ.
     */
    private static final String USET_LOGOUT = StringChartEncrypt.url_qiu + "-passport/auth/logout";
    private static final String APP_LOGIN = StringChartEncrypt.url_qiu + "-passport/app/login";
    private static final String APP_SET_PASSWORD = StringChartEncrypt.url_qiu + "-usercenter/app/setpwd";
    /**
     * Both set-password tk endpoints end in the StringChartEncrypt.tk value, so their last path
     * segment follows that constant.
     */
    private static final String APP_SET_PASSWORD_TK_V2 = StringChartEncrypt.url_qiu + "-usercenter/v2/app/setpwd/" + StringChartEncrypt.tk;
    private static final String APP_SET_PASSWORD_TK = StringChartEncrypt.url_qiu + "-usercenter/app/setpwd/" + StringChartEncrypt.tk;
    private static final String APP_SEND_CODE = StringChartEncrypt.url_qiu + "-sms/sms/send/code";
    private static final String APP_USER_UNREGISTER = StringChartEncrypt.url_qiu + "-usercenter/log/off/user";
    private static final String APP_CHECK_AUTH_CODE = StringChartEncrypt.url_qiu + "-usercenter/app/findpwd/check";
    private static final String APP_FIND_PASSWORD = StringChartEncrypt.url_qiu + "-passport/app/findpwd/reset";
    private static final String APP_FIND_PASSWORDV2 = StringChartEncrypt.url_qiu + "-usercenter/v2/app/findpwd/reset";
    /**
     * The registration endpoint also ends in the StringChartEncrypt.tk value, so its last path
     * segment follows that constant too.
     */
    private static final String APP_REGIST_TK = StringChartEncrypt.url_qiu + "-usercenter/app/regist/" + StringChartEncrypt.tk;
    private static final String APP_REGIST_DONE = StringChartEncrypt.url_qiu + "-passport/app/regist";
    /**
     * APP_USERS_PASSWORD and MODIFY_USER_DATA are the same string with a {userId} placeholder.
     * modifyPassoword and updateUserData hand it to fillQuery along with the key "userId" and an
     * id.
     */
    private static final String APP_USERS_PASSWORD = StringChartEncrypt.url_qiu + "-usercenter/v1/user/personal/{userId}";
    private static final String USER_WEALTH = StringChartEncrypt.url_qiu + "-usercenter/v1/wealth/level";
    /**
     * Shared by getUserInfo, getUserInfoByUid, getUserNameStatus and updateUserInfo. Only the id
     * handed to fillQuery and the type the reply is parsed into change between them.
     */
    private static final String MOCK_GET_USER_INFO = StringChartEncrypt.url_qiu + "-usercenter/v1/user/info/{userId}";
    private static final String MODIFY_USER_DATA = StringChartEncrypt.url_qiu + "-usercenter/v1/user/personal/{userId}";
    private static final String MODIFY_USER_DATA_NEW = StringChartEncrypt.url_qiu + "-usercenter/v2/user/personal";
    private static final String GET_CATALOG_LIST = StringChartEncrypt.url_qiu + "-support/feedback/catalog/v1/list";
    private static final String SEND_FEEDBACK_SAVE = StringChartEncrypt.url_qiu + "-support/feedback/save";
    private static final String GET_USER_MESSAGE_LIST = StringChartEncrypt.url_qiu + "-sms/user/message/list";
    private static final String USER_MESSAGE_DELETE = StringChartEncrypt.url_qiu + "-sms/user/message/delete";
    private static final String USER_MESSAGE_TYPE_LIST = StringChartEncrypt.url_qiu + "-sms/user/message/type/list";
    private static final String USER_MESSAGE_READ = StringChartEncrypt.url_qiu + "-sms/user/message/read";
    private static final String USER_MESSAGE_FIND_HAS = StringChartEncrypt.url_qiu + "-sms/user/message/find/has";
    /**
     * A bare path that updateAnthorNotice resolves against getLiveBaseUrl() rather than
     * getBaseUrl().
     */
    private static final String MODIFY_ANTHOR_NOTICE = "/v3/room/desc/modify";
    /**
     * A bare path that getUserAnchor appends to getBaseUrl().
     */
    private static final String USER_ANCHOR = "/live-product/anchor/level/Details";
    private static final String GET_ACCOUNT = StringChartEncrypt.url_qiu + "-usercenter/v1/get/account";
    private static final String GET_INVITE_RECORD =StringChartEncrypt.url_qiu +"-usercenter/find/invite/record";
    private static final String POST_DRAW_MONEY_V2 = StringChartEncrypt.url_qiu + "-usercenter/v2/draw/money";
    private static final String GET_REMITTANCE_RECORD = StringChartEncrypt.url_qiu + "-usercenter/remittance/record/page";
    private static final String GET_CUR_AMOUNT = StringChartEncrypt.url_qiu + "-integral/app/wallet/currentAmount";
    private static final String POST_PAY_RECHARGE = StringChartEncrypt.url_qiu + "-pay/api/pay/recharge";
    private static final String GET_WALLET_LIST = StringChartEncrypt.url_qiu + "-pay/app/paychannel/findPayChannelDetailLikeList";
    private static final String GET_USER_AVATAR = StringChartEncrypt.url_qiu + "-usercenter/v1/user/is/can/upload/avatar";
    private static final String POST_PAY_QUERY_ORDER = StringChartEncrypt.url_qiu + "-pay/api/pay/query_order";
    private static final String GET_PAY_CLOSE_ORDER = StringChartEncrypt.url_qiu + "-pay/api/pay/close_order";
    private static final String PUT_PAY_PAYING_ORDER = StringChartEncrypt.url_qiu + "-pay/api/pay/paying_order";
    private static final String GET_WALLET_SPEND = StringChartEncrypt.url_qiu + "-integral/app/wallet/v1/detail";
    private static final String GET_WALLET_RECHARGE = StringChartEncrypt.url_qiu + "-pay/app/wallet/queryFlow";
    private static final String GET_WALLET_QUERY_DETAIL = StringChartEncrypt.url_qiu + "-integral/app/wallet/queryDetail";
    /**
     * Used only by sendEmulatorReport, so it is reached only when DebugUtils.exposed is true.
     */
    private static final String EMULATOR_REPORT = StringChartEncrypt.url_qiu + "-support/android/emulator/login/data/report";
    private static final String GET_LIVE_CONTRACT_QQ = StringChartEncrypt.url_qiu + "-support/cms/config/list";
    private static final String POST_CHANNEL_NUM = StringChartEncrypt.url_qiu + "-support/v1/support/app/reg/finish";
    private static final String BIND_THIRD_PHINE = StringChartEncrypt.url_qiu + "-passport/app/bind";
    private static final String USER_ICON_LIST = StringChartEncrypt.url_qiu + "-usercenter/user/default/avatar/list";
    private static final String POST_AGENT_LOG = StringChartEncrypt.url_qiu + "-support/v1/add/agent/access/log";

    /**
     * These are %s templates filled with the author id: "42" yields a path ending attention/42
     * and, for the cancel form, attention/42/cancel. attentionAuthor and follow4H5 share the
     * first, and their cancel counterparts share the second.
     */
    private static final String THIRD_ATTENTION = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s";
    private static final String THIRD_ATTENTION_CANCEL = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s/cancel";

    private static final String WD_PURSE_URL = StringChartEncrypt.url_qiu + "-integral/cash/wallet/v1/detail";
    private static final String WD_SET_PAY_PASSWORD_URL = StringChartEncrypt.url_qiu + "-integral/cash/wallet/v1/set/password";
    private static final String WD_AMEND_PAY_PASSWORD_URL = StringChartEncrypt.url_qiu + "-integral/cash/wallet/v1/edit/password";
    private static final String WD_CASH_URL = StringChartEncrypt.url_qiu + "-integral/cash/wallet/v1/cash";
    private static final String WD_BANK_LIST = StringChartEncrypt.url_qiu + "-integral/cash/wallet/v1/bank";
    private static final String WD_BANK_UN_BIND = StringChartEncrypt.url_qiu + "-integral/cash/wallet/v1/cancel/bank";
    private static final String WD_BANK_BIND = StringChartEncrypt.url_qiu + "-integral/cash/wallet/v1/set/bank";
    private static final String WD_BIND_BANK_LIST = StringChartEncrypt.url_qiu + "-integral/cash/wallet/v1/bank/list";

    private static final String USER_ATTENTION_LIST = StringChartEncrypt.url_qiu + "-news/app/post/space/focus/new";

    /**
     * USER_IDENTITY and USER_IDENTITY_SPACE hold the same path ending in a slash, so the id is
     * appended directly as the last segment. getUserIdentity prefixes getBaseUrl(), while
     * getHomePagePersonalPersonInfo does not.
     */
    private static final String USER_IDENTITY = StringChartEncrypt.url_qiu + "-news/app/post/author/space/";
    private static final String USER_IDENTITY_SPACE = StringChartEncrypt.url_qiu + "-news/app/post/author/space/";
    private static final String USER_GET_LIKE_ME = StringChartEncrypt.url_qiu + "-news/app/news/informationLike";
    private static final String USER_COMMENTANDREPLY = StringChartEncrypt.url_qiu + "-news/app/news/commentAndReply";
    private static final String USER_ACTIVE_LIST = StringChartEncrypt.url_qiu + "-news/banner/find/position";

    private static final String USER_NEWS_UNREAD = StringChartEncrypt.url_qiu + "-news/app/news/unRead";
    private static final String USER_NEWS_UPDATEREAD = StringChartEncrypt.url_qiu + "-news/app/news/updateRead";
    /**
     * A bare path that getLiveDetailV2 resolves against getLiveBaseUrl().
     */
    private static final String LIVE_DETAIL_V2 = "/v2.0/rooms/liveDetail";
    private static final String USER_HOME_COMMENT = StringChartEncrypt.url_qiu + "-news/app/news/myCommentAndReply";

    private static final String USER_SYSTEM_MESSAGE = StringChartEncrypt.url_qiu + "-sms/user/message/listNew";

    private static final String USER_FREEZE_STATE_URL = StringChartEncrypt.url_qiu + "-news/app/post/freezeStatus";
    /**
     * Built from three StringChartEncrypt values joined by slashes. USER_WD on the next line is
     * this same path without its last segment.
     */
    private static final String USER_WD_QUERYWDINFO = StringChartEncrypt.url_qiu + "-integral/v1/" + StringChartEncrypt.wd + "/" + StringChartEncrypt.queryWdInfo;
    private static final String USER_WD = StringChartEncrypt.url_qiu + "-integral/v1/" + StringChartEncrypt.wd;
    private static final String USER_WDLIST = StringChartEncrypt.url_qiu + "-integral/v1/" + StringChartEncrypt.wdList;

    /**
     * The only public endpoint constant. getFansList passes it to RxHttp without getBaseUrl().
     */
    public final static String URL_FANS_LIST = StringChartEncrypt.url_qiu + "-news/app/post/space/focus/fans";


    public Disposable uploadFile(File file, String type, LifecycleCallback<FileDataBean> callback) {
        // Uses getUploadApi and getUploadBaseUrl instead of getApi and getBaseUrl. The ?_tt=
        // suffix is the current time in milliseconds, so calls made in different milliseconds use
        // different URLs. The file goes out as the multipart part "file", together with uid from
        // LoginManager.getUid2() and the caller's type.
        return this.getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .addFile("file", file)
                .add("uid", LoginManager.getUid2())
                .add("type", type)
                .asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    // 请求成功回调
                    callback.onSuccess(response);
                }, new UploadFileErrorHandler(callback));
    }

    public Disposable updateUserData(Map<String, String> paramMap, final LifecycleCallback<String> callback) {
        // The id from LoginManager.getUid2() is filled into MODIFY_USER_DATA through fillQuery,
        // and then every entry of paramMap is added as a GET query parameter. An empty map adds no
        // query parameters at all.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MODIFY_USER_DATA, "userId", LoginManager.getUid2())))
                .addAll(paramMap)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorForwarder6(callback));

    }

    public Disposable modifyPassoword(String oldPwd, String newPwd, final LifecycleCallback<String> callback) {

        // Uses the same {userId} template as updateUserData, but fills it with getUid() instead of
        // LoginManager.getUid2(). Both passwords go out as query parameters of a GET.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(APP_USERS_PASSWORD, "userId", getUid())))
                .add("oldPwd", oldPwd)
                .add("newPwd", newPwd)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorRouterFoxtrot(callback));

    }

    public Disposable getUserWealth(final LifecycleCallback<UserWealth> callback) {

        // Takes no arguments. The reply is parsed into UserWealth and delivered through the
        // callback's lifecycle owner.
        return getApi(RxHttp.get(getBaseUrl() + USER_WEALTH))
                .asResponse(UserWealth.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorRouterCharlie(callback));

    }

    public Disposable updateUserDataNew(String mobile, String code, String areaNo, final LifecycleCallback<String> callback) {
        // Removes one leading zero, then posts mobile, code and areaNo as JSON to
        // MODIFY_USER_DATA_NEW.
        if (mobile.startsWith("0")) {
            mobile = mobile.substring(1);
        }
        return getApi(RxHttp.postJson(getBaseUrl() + MODIFY_USER_DATA_NEW))
                .add("mobile", mobile)
                .add("code", code)
                .add("areaNo", areaNo)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorForwarder7(callback));

    }

    public Disposable getCatalogList(final LifecycleCallback<CatalogListBean> callback) {

        // Takes no parameters, and the reply is parsed into a single CatalogListBean.
        return getApi(RxHttp.get(getBaseUrl() + GET_CATALOG_LIST))
                .asResponse(CatalogListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new LifecycleCallbackErrorHandler3(callback));

    }

    public Disposable sendReportDetails(SendReportBean sendReportBean, final LifecycleCallback<String> callback) {

        // paramsJson starts empty, so the conversion block below always runs. Gson turns the bean
        // into text, and JSONObject parses and prints it again, so only output that forms a JSON
        // object comes out of the second step.
        String paramsJson = "";
        if (TextUtils.isEmpty(paramsJson)) {
            try {
                Gson gson = new Gson();
                paramsJson = gson.toJson(sendReportBean);
                JSONObject paramJson = new JSONObject(paramsJson);
                paramsJson = paramJson.toString(); //转换为字符串.
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // setJsonParams makes paramsJson the whole JSON body, so no other fields can be added to
        // this request.
        return getApi(RxHttp.postJson(getBaseUrl() + SEND_FEEDBACK_SAVE))
                .setJsonParams(paramsJson)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorForwarder11(callback));

    }

    public Disposable getUserInfo(final ApiCallback<UserInfo> callback) {
        // Fills MOCK_GET_USER_INFO with getUid(). The reply goes only to the callback and is not
        // stored, whereas updateUserInfo writes the same reply into LoginManager.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId",
                getUid())))
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                callback.onSuccess(userInfo);
                            }
                        },new ApiCallbackErrorForwarder15(callback));

    }

    public Disposable getUserInfoByUid(long uid, final LifecycleCallback<UserInfo> callback) {
        // Uses the same endpoint as getUserInfo, but the id comes from the uid argument, so any
        // user's record can be fetched rather than only the current one.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId",
                uid)))
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorForwarder14(callback));

    }

    /**
     * 用户名修改状态
     */
    public Disposable getUserNameStatus(final LifecycleCallback<UserNameAlterData> callback) {
        // Sends the same request as getUserInfo, but parses the reply into UserNameAlterData
        // instead of UserInfo.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId",
                getUid())))
                .asResponse(UserNameAlterData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new GetUserNameStatusErrorHandler(callback));

    }

    /**
     * 查询消息中心列表
     *
     * @param userId   用户ID
     */
    public  Disposable getUserMessageList(long userId, final LifecycleCallback<String> callback) {
        // Has no getBaseUrl() prefix and parses with asClass rather than asResponse.
        // userMessageDelete and userMessageRead follow the same pattern.
        return getApi(RxHttp.get(GET_USER_MESSAGE_LIST))
                .add("userId", userId)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        s -> callback.onSuccess(s),
                        new LifecycleCallbackErrorHandler12(callback));

    }

    /**
     * 删除用户消息
     *
     * @param id 消息主键
     */
    public Disposable userMessageDelete(long id, final LifecycleCallback<String> callback) {
        // The message id goes out as a long query parameter, and the reply is parsed with asClass,
        // like getUserMessageList.
        return getApi(RxHttp.get(USER_MESSAGE_DELETE))
                .add("id", id)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorForwarder12(callback));
    }

    /**
     * 消息type列表
     *
     * @param type 消息type
     * @param userId 用户ID
     */

    public  Disposable userMessageTypeList(int type, long userId, final LifecycleCallback<String> callback) {
        // The only message-center method here that parses with asResponse. It sends both type and
        // userId as query parameters.
        return getApi(RxHttp.get(USER_MESSAGE_TYPE_LIST))
                .add("type", type)
                .add("userId", userId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        s -> { callback.onSuccess(s);},
                        new LifecycleCallbackErrorHandler8(callback));
    }

    /**
     * 消息已读
     *
     * @param messageType 消息type
     */
    public Disposable userMessageRead(int messageType, final LifecycleCallback<String> callback) {
        // messageType goes out as an int query parameter. No user id is sent, unlike
        // userMessageTypeList.
        return getApi(RxHttp.get(USER_MESSAGE_READ))
                .add("messageType", messageType)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorHandler5(callback));

    }

    /**
     * 是否有未读消息
     */
    public Disposable userMessageFindHas(final LifecycleCallback<Integer> callback) {

        // The unread flag arrives as an Integer parsed with asResponse and is passed straight to
        // the callback.
        return getApi(RxHttp.get(USER_MESSAGE_FIND_HAS))
                .asResponse(Integer.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorForwarder3(callback));
    }
    /**
     * Refreshes the cached user in the background. It runs only when LoginManager already holds a
     * user, so when no user is stored nothing is sent.
     */
    public void updateUserInfo() {
        if (LoginManager.getUserInfo() != null) {
            // Adds no subscribeOn or observeOn and takes no callback. The Disposable is dropped,
            // so the request cannot be cancelled from here, and errors go to
            // ApiNoCallbackErrorRouter.
            getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId",
                    getUid())))
                    .asResponse(UserInfo.class)
                    .subscribe(
                            new Consumer<UserInfo>() {
                                @Override
                                public void accept(UserInfo userInfo) throws Exception {

                                    // A null reply leaves the cached user as it is instead of
                                    // clearing it.
                                    if (userInfo != null) {
                                        LoginManager.setUserInfo(userInfo);
                                    }
                                }
                            },
                            new ApiNoCallbackErrorRouter());


        }
    }

    /**查询主播是否存在*/
    public Disposable getAnchorDetaiLlist(List<String> idlist,final LifecycleCallback<String> callback) {
        // A null list returns null without calling the callback, so callers must check the
        // returned Disposable before disposing it.
        if (idlist ==null){
            return null;
        }
        // The body is List.toString(): ids "12" and "34" become [12, 34], with string ids not
        // quoted, and an empty list becomes [].
        String ids = idlist.toString();
        // The bare path is posted without getBaseUrl(), and the reply comes back through asClass
        // as a String.
        return getApi(RxHttp.postJson(GET_ANCHOR_DETAIL_LIST))
                .setJsonParams(ids)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorRouterGolf(callback));

    }

    /**
     * 更新主播公告.
     */
    public Disposable updateAnthorNotice(String roomDesc, final LifecycleCallback<String> callback) {

        // Resolves the bare MODIFY_ANTHOR_NOTICE path against getLiveBaseUrl(), with the new
        // notice text sent as the roomDesc query parameter.
        return getApi(RxHttp.get(getLiveBaseUrl() + MODIFY_ANTHOR_NOTICE))
                .add("roomDesc", roomDesc)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorHandler1(callback));

    }
    /**查询佣金及邀请人数信息*/
    public Disposable getAccount(final ApiCallback<InviteBean> callback) {
        // The user id is read once when the call is made, so a login change afterwards does not
        // affect a request already in flight.
        long userId = LoginManager.getUid2();
        return getApi(RxHttp.get(getBaseUrl() + GET_ACCOUNT))
                .add("userId", userId)
                .asResponse(InviteBean.class)
                .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                         (callback::onSuccess),new ApiCallbackErrorHandler1(callback));

    }

    /**查询邀请人记录*/
    public Disposable getInviteRecord(int pageSize, int pageNum, final ApiCallback<VisitorRecord> callback) {
        // pageSize comes before pageNum in the argument list. Swapping them at a call site still
        // compiles but sends each value under the other's name.
        long userId = LoginManager.getUid2();
        return getApi(RxHttp.get(getBaseUrl() + GET_INVITE_RECORD))
                .add("userId", userId)
                .add("pageSize", pageSize)
                .add("pageNum", pageNum)
                .asResponse(VisitorRecord.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new ApiCallbackErrorHandler7(callback));

    }

    //提现
    public Disposable postDrawMoney(String account, String money, int payType, LifecycleCallback<String> callback) {
        // money is sent as the caller's string without parsing, and payType is sent under the key
        // "type", all in one JSON body with the current user id.
        long userId = LoginManager.getUid2();
        return getApi(RxHttp.postJson(getBaseUrl() + POST_DRAW_MONEY_V2))
                .add("userId", userId)
                .add("account", account)
                .add("money", money)
                .add("type", payType)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        s -> callback.onSuccess(s),
                        new LifecycleCallbackErrorRouterBravo(callback));
    }

    //提现记录
    public Disposable getRemittanceRecord(int pageSize, int pageNum, final LifecycleCallback<RemittanceRecord> callback) {
        long userId = LoginManager.getUid2();
        // The paging values go into a JSON POST body together with the current user id, unlike
        // getInviteRecord, which sends them as GET query parameters.
        return getApi(RxHttp.postJson(getBaseUrl() + GET_REMITTANCE_RECORD))
                .add("userId", userId)
                .add("pageSize", pageSize)
                .add("pageNum", pageNum)
                .asResponse(RemittanceRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorForwarder4(callback));
    }

    //活动规则
    public Disposable getActRule(final LifecycleCallback<ActRule> callback) {
        // The endpoint comes from ActRule.GET_ACTIVITY_RULE rather than from a constant in this
        // class.
        return getApi(RxHttp.get(getBaseUrl() + ActRule.GET_ACTIVITY_RULE))
                .asResponse(ActRule.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new GetActRuleErrorHandler(callback));
    }

    //账户金额
    public Disposable getCurAmount(final ApiCallback<Amount> callback) {
        // Takes no parameters, and the reply is parsed into Amount.
        return getApi(RxHttp.get(getBaseUrl() + GET_CUR_AMOUNT))
                .asResponse(Amount.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new ApiCallbackErrorHandler12(callback));
    }

    //充值
    public Disposable recharge(String channelId, int amount, String subject, String body, final ApiCallback<RechargeEntity> callback) {
        // The product is int arithmetic: 12 becomes 1200 and 21474836 becomes 2147483600, but
        // anything larger overflows int. currency is always "cny", and userId comes from
        // LoginManager.getUid2().
        return getApi(RxHttp.postJson(getBaseUrl() + POST_PAY_RECHARGE))
                .add("channelId", channelId)
                .add("amount", amount * 100)//元转分
                .add("subject", subject)
                .add("userId", LoginManager.getUid2())
                .add("body", body)
                .add("currency", "cny")
                .asClass(RechargeEntity.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new ApiCallbackErrorRouterPapa(callback));

    }


    //查询订单
    public Disposable queryOrder(String orderId, final ApiCallback<OrderEntity> callback) {
        // orderId goes out as payOrderId in a JSON body, and the reply is parsed with asClass into
        // OrderEntity.
        return getApi(RxHttp.postJson(getBaseUrl() + POST_PAY_QUERY_ORDER))
                .add("payOrderId", orderId)
                .asClass(OrderEntity.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new ApiCallbackErrorForwarder12(callback));

    }

    //关闭订单
    public Disposable closeOrder( String orderId, final ApiCallback<OrderCloseEntity> callback) {
        // Closing uses a GET with payOrderId as a query parameter, and the reply is parsed with
        // asClass into OrderCloseEntity.
        return getApi(RxHttp.get(getBaseUrl() + GET_PAY_CLOSE_ORDER))
                .add("payOrderId", orderId)
                .asClass(OrderCloseEntity.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new ApiCallbackErrorRouterKilo(callback));
    }

    //重置订单状态
    public Disposable payingOrder(String payOrderId, final ApiCallback<OrderCloseEntity> callback) {
        // Sent as a PUT form with payOrderId as its only field. It returns the same
        // OrderCloseEntity type as closeOrder.
        return getApi(RxHttp.putForm(getBaseUrl() + PUT_PAY_PAYING_ORDER))
                .add("payOrderId", payOrderId)
                .asClass(OrderCloseEntity.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,   new ApiCallbackErrorForwarder16(callback));

    }

    //用户钱包流水
    public Disposable getWalletFlow(Map<String, String> paramMap, final ApiCallback<WallSpendData> callback) {
        // The caller's map entries are added first, and userId from getUidStr() is added after
        // them.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_SPEND))
                .addAll(paramMap)
                .add("userId", getUidStr())
                .asResponse(WallSpendData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new ApiCallbackErrorHandler2(callback));

    }

    //用户钱包流水
    public Disposable getWalletFlow(int year, int month, String pageNum, String pageSize, final ApiCallback<WalletFlowV1> callback) {
        // year and month are ints, while pageNum and pageSize are strings here. Both getWalletFlow
        // overloads hit GET_WALLET_SPEND but parse into different beans, WallSpendData in one and
        // WalletFlowV1 in the other.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_SPEND))
                .add("year", year)
                .add("month", month)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("userId", getUidStr())
                .asResponse(WalletFlowV1.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new ApiCallbackErrorForwarder11(callback));

    }


    //用户钱包充值流水
    public Disposable getWallRecharge(Map<String, String> map, final ApiCallback<WallRechargeData> callback) {
        // Follows the same pattern as the map-based wallet flow (caller's map, then userId), but
        // against GET_WALLET_RECHARGE.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_RECHARGE))
                .addAll(map)
                .add("userId", getUidStr())
                .asResponse(WallRechargeData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new ApiCallbackErrorForwarder7(callback));

    }

    //流水详情
    public Disposable getWalletDetail(long flowId, final ApiCallback<WalletRecordDetail> callback) {
        // flowId goes out as a long query parameter, and the reply is parsed into
        // WalletRecordDetail.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_QUERY_DETAIL))
                .add("flowId", flowId)
                .asResponse(WalletRecordDetail.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new ApiCallbackErrorRouterBravo(callback));

    }


    //获取主播招募QQ
    public Disposable getContractQq(int type, final ApiCallback<List<ConfigData>> callback) {

        // The builder is held in a variable because the type field is added only in some cases.
        RxHttp rxHttp =  getApi(RxHttp.get(getBaseUrl() + GET_LIVE_CONTRACT_QQ));
        // A type of 0 means no type field is sent at all, so 0 itself can never be sent as a type
        // value; any other value, negatives included, is added.
        if (type !=0){
            rxHttp.add("type",type);
        }
        // groupKey is always 1, and the reply is parsed as a list of ConfigData through
        // asResponseList.
        return rxHttp.add("groupKey",1)
                .asResponseList(ConfigData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new ApiCallbackErrorRouterGolf(callback));
    }



    /**
     * 渠道号和用户ID绑定
     *
     * @param channelNumber 渠道编码
     * @param userId        用户id
     * @param deviceId      设备id
     * @return result
     */
    public Disposable postChannelNum(String channelNumber, String userId, String deviceId) {
        // Has no callback: the success lambda ignores the reply, and errors go to
        // NoCallbackErrorHandler1. It sets no schedulers, and channelType is always "ANDROID".
        return getApi(RxHttp.postJson(getBaseUrl() + POST_CHANNEL_NUM))
                .add("channelNumber", channelNumber)
                .add("channelType", "ANDROID")
                .add("userId", userId)
                .add("deviceId", deviceId)
                .asResponse(String.class)
                .subscribe(s -> { }, new NoCallbackErrorHandler1());

    }

    /**
     * 查询用户是否可以上传头像
     */
    public Disposable getUserAddress(final LifecycleCallback<String> callback) {

        // Sends loadUserId() as userId. This is the only method in this class that reads the id
        // through loadUserId.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_AVATAR))
                .add("userId", loadUserId())
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LifecycleCallbackErrorRouterIndia(callback));

    }

    /**
     * 主播等级
     */
    public Disposable getUserAnchor(final LifecycleCallback<UserAnchor> callback) {

        // Appends the bare USER_ANCHOR path to getBaseUrl() and sends getUid() as the userId query
        // parameter.
        return getApi(RxHttp.get(getBaseUrl() + USER_ANCHOR))
                .add("userId", getUid())
                .asResponse(UserAnchor.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new GetUserAnchorErrorHandler(callback));

    }

    /**
     * 获取头像列表
     */
    public Disposable getUserIconList(final LifecycleCallback<List<String>> callback) {
        // The reply is parsed with asResponseList into a list of strings, which is passed to
        // onSuccess as is.
        return getApi(RxHttp.get(getBaseUrl() + USER_ICON_LIST))
                .asResponseList(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        list -> { callback.onSuccess(list);},
                        new LifecycleCallbackErrorForwarder10(callback));

    }

    /**用户上报代理码*/
    @SuppressLint("CheckResult")
    public void upAgentCode() {
        // The Disposable from subscribe is discarded, which is why @SuppressLint("CheckResult")
        // sits on this method. accessType is always 3, and the reply is only written to the Logan
        // log, with s appearing both before and after the label.
        getApi(RxHttp.postJson(getBaseUrl() + POST_AGENT_LOG))
                .add("accessType", 3)
                .add("deviceId", AppUtils.getDeviceId32())
                .addHeader("agent", AppUtils.getChannel())
                .asResponse(String.class)
                .subscribe(
                        s -> { Logan.log(s+"代理访问记录:"+s);},
                        new NoCallbackErrorHandler2());
    }

    //钱包支付渠道列表
    public Disposable getWalletList(final ApiCallback<List<WalletTabList>> callback) {
        // Takes no parameters, and the reply is parsed as a list of WalletTabList.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_LIST))
                .asResponseList(WalletTabList.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new WalletListErrorHandler(callback));
    }

    //关注列表
    public Disposable getUserAttentionList(Map<String, String> map, final ApiCallback<AttentionResponseData> callback) {
        // All filter and paging values come from the caller's map, and nothing else is added here.
        return getApi(RxHttp.get(getBaseUrl() + USER_ATTENTION_LIST))
                .addAll(map)
                .asResponse(AttentionResponseData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new UserAttentionListErrorHandler(callback));
    }

    //获取用户粉丝列表
    public Disposable getFansList(String userId, int pageNum, int pageSize, final ApiCallback<String> callback) {
        // URL_FANS_LIST is used without getBaseUrl(). The reply goes to the callback as a String
        // parsed with asResponse.
        return getApi(RxHttp.get(URL_FANS_LIST))
                .add("userId", userId)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new FansListErrorHandler(callback));
    }

    //关注文章的作者
    public Disposable attentionAuthor(String authorId, final ApiCallback<AttentionResult> callback) {
        // String.format puts authorId into the template, and the request is a form POST with no
        // fields. The reply is parsed into AttentionResult.
        return getApi(RxHttp.postForm(String.format(THIRD_ATTENTION, authorId)))
                .asResponse(AttentionResult.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new AttentionAuthorErrorHandler(callback));
    }

    //取消关注文章的作者
    public Disposable attentionAuthorCancel(String authorId, final ApiCallback<AttentionResult> callback) {
        // Sends the same empty form POST, but to the cancel template, so "42" ends in
        // attention/42/cancel.
        return getApi(RxHttp.postForm(String.format(THIRD_ATTENTION_CANCEL, authorId)))
                .asResponse(AttentionResult.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new AttentionAuthorCancelErrorHandler(callback));
    }

    /** 关注主播*/
    public Disposable follow4H5(String authorId, final LifecycleCallback<String> callback) {
        // Sends the same request as attentionAuthor, but the reply is a String delivered through
        // the callback's lifecycle owner.
        return getApi(RxHttp.postForm(String.format(THIRD_ATTENTION, authorId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new Follow4H5ErrorHandler(callback));
    }

    /** 取消关注主播*/
    public Disposable unFollow4H5(String authorId, final LifecycleCallback<String> callback) {
        // The cancel counterpart of follow4H5, with the same template as attentionAuthorCancel.
        return getApi(RxHttp.postForm(String.format(THIRD_ATTENTION_CANCEL, authorId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new UnFollow4H5ErrorHandler(callback));
    }

    //钱包详情
    public Disposable getConsumerPurseData(final ApiCallback<PurseData> callback) {
        // Takes no parameters, and the reply is parsed into PurseData.
        return getApi(RxHttp.get(getBaseUrl() + WD_PURSE_URL))
                .asResponse(PurseData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new ConsumerPurseDataErrorHandler(callback));
    }

    //提交
    public Disposable wdData(int bankType, String password, String amount, String account, String code, final ApiCallback<WdData> callback) {
        // All five values go in one JSON body as given, with amount as the caller's string and
        // bankType as an int. Nothing is validated here.
        return getApi(RxHttp.postJson(getBaseUrl() + WD_CASH_URL))
                .add("account", account)
                .add("amount", amount)
                .add("bankType", bankType)
                .add("password", password)
                .add("code", code)
                .asResponse(WdData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new WdDataErrorHandler(callback));
    }

    //设置支付密码
    public Disposable setPayPassword(String password, String code, final ApiCallback<String> callback) {
        // The payment password and the verification code go in one JSON body, and the String reply
        // goes straight to the callback.
        return getApi(RxHttp.postJson(getBaseUrl() + WD_SET_PAY_PASSWORD_URL))
                .add("code", code)
                .add("password", password)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new PayPasswordErrorHandler(callback));
    }

    //银行卡列表
    public Disposable getWdAccountList(int bankType, final ApiCallback<List<WdAccount>> callback) {
        // bankType is the only query parameter, and the reply is parsed as a list of WdAccount.
        return getApi(RxHttp.get(getBaseUrl() + WD_BANK_LIST))
                .add("bankType", bankType)
                .asResponseList(WdAccount.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new WdAccountListErrorHandler(callback));
    }

    //解绑银行卡
    public Disposable postWdAccountUnbind(WdAccountReqBody body, final ApiCallback<String> callback) {
        // The body is the Gson serialization of WdAccountReqBody, so its field names become the
        // JSON keys; a null body serializes to the text "null".
        return getApi(RxHttp.postJson(getBaseUrl() + WD_BANK_UN_BIND))
                .setJsonParams(new Gson().toJson(body))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new WdAccountUnbindErrorHandler(callback));
    }

    //绑定银行卡
    public Disposable postWdAccountBind(WdAccountReqBody body, final ApiCallback<String> callback) {
        // Builds the body the same way as the unbind call; only the endpoint and the error handler
        // differ.
        return getApi(RxHttp.postJson(getBaseUrl() + WD_BANK_BIND))
                .setJsonParams(new Gson().toJson(body))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new WdAccountBindErrorHandler(callback));
    }

    //已绑定银行卡列表
    public Disposable getRankCardList(int bankType, final ApiCallback<List<String>> callback) {
        // bankType is the only query parameter, and the reply is a list of strings.
        return getApi(RxHttp.get(getBaseUrl() + WD_BIND_BANK_LIST))
                .add("bankType", bankType)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new RankCardListErrorHandler(callback));
    }

    //个人主页 查询身份
    public Disposable getUserIdentity(long userId, final ApiCallback<PersonalInfo> callback) {
        // userId is a long appended straight after the trailing slash of USER_IDENTITY, so 42
        // gives a path ending author/space/42.
        return getApi(RxHttp.get(getBaseUrl() + USER_IDENTITY + userId))
                .asResponse(PersonalInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new UserIdentityErrorHandler(callback));
    }

    //个人主页信息
    public Disposable getHomePagePersonalPersonInfo(String userId, final ApiCallback<PersonalInfo> callback) {
        // Uses the same path as getUserIdentity, but with a String id and no getBaseUrl(). A null
        // id appends the text "null" as the last segment.
        return getApi(RxHttp.get(USER_IDENTITY_SPACE + userId))
                .asResponse(PersonalInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new HomePagePersonalInfoErrorHandler(callback));
    }

    //获取用户活动列表信息
    public Disposable getUserActiveList(Map<String, String> map, final ApiCallback<List<CommonBannerInfo>> callback) {
        // The caller's map becomes the query parameters, and the reply is parsed as a list of
        // CommonBannerInfo.
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVE_LIST))
                .addAll(map)
                .asResponseList(CommonBannerInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new UserActiveListErrorHandler(callback));
    }

    //收到的赞或评论回复
    public Disposable getLikeMe(Map<String, String> map, boolean isLike, final ApiCallback<MessageInfo> callback) {
        // isLike picks the endpoint: true asks USER_GET_LIKE_ME and false asks
        // USER_COMMENTANDREPLY. Both use the caller's map as query parameters and parse into
        // MessageInfo.
        return getApi(RxHttp.get(getBaseUrl() + (isLike ? USER_GET_LIKE_ME : USER_COMMENTANDREPLY)))
                .addAll(map)
                .asResponse(MessageInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new LikeMeErrorHandler(callback));
    }

    //获取未读消息的数量
    public Disposable getUnreadMessageCount(final ApiCallback<Integer> callback) {
        // Takes no parameters, and the count arrives as an Integer through asResponse.
        return getApi(RxHttp.get(getBaseUrl() + USER_NEWS_UNREAD))
                .asResponse(Integer.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new UnreadMessageCountErrorHandler(callback));
    }

    //更新消息为已读
    public Disposable updateMessageRead(final ApiCallback<String> callback) {
        // Takes no parameters and returns the server's String reply.
        return getApi(RxHttp.get(getBaseUrl() + USER_NEWS_UPDATEREAD))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new MessageReadErrorHandler(callback));
    }

    //获取用户历史评论
    public Disposable getUserHomeComment(Map<String, String> map, final ApiCallback<MessageInfo> callback) {
        // Uses the caller's map as query parameters and the same MessageInfo type as getLikeMe.
        return getApi(RxHttp.get(getBaseUrl() + USER_HOME_COMMENT))
                .addAll(map)
                .asResponse(MessageInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new UserHomeCommentErrorHandler(callback));
    }

    //系统消息
    public Disposable getMySystemMessageList(final ApiCallback<String> callback) {
        // Parses with asClass rather than asResponse, like the asClass message-center calls above.
        return getApi(RxHttp.get(getBaseUrl() + USER_SYSTEM_MESSAGE))
                .asClass(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new MySystemMessageListErrorHandler(callback));
    }

    //用户是否被冻结
    public Disposable judgeUserFreeze(final ApiCallback<Boolean> callback) {
        // A form POST with no fields. The Boolean reply goes straight to the callback.
        return getApi(RxHttp.postForm(getBaseUrl() + USER_FREEZE_STATE_URL))
                .asResponse(Boolean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new UserFreezeErrorHandler(callback));
    }

    //支付开关
    public Disposable getPaySwichInfo(final ApiCallback<Boolean> callback) {
        // Sends the same empty form POST and Boolean reply as judgeUserFreeze, but to the
        // pay-switch endpoint.
        return getApi(RxHttp.postForm(getBaseUrl() + APP_GET_PAY_SWITH_INFO))
                .asResponse(Boolean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new PaySwitchInfoErrorHandler(callback));
    }

    /**
     * An empty JSON POST, whose reply is parsed into WdInfoBean.
     */
    public Disposable queryWdInfo(final ApiCallback<WdInfoBean> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + USER_WD_QUERYWDINFO))
                .asResponse(WdInfoBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new WdInfoErrorHandler(callback));
    }

    /**
     * The callback comes first in this signature, unlike every other request method here. amount,
     * nickname and userId are gathered in a map and added together.
     */
    public Disposable getWd(final ApiCallback<String> callback, String amount, String nickname) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("amount", amount);
        paramMap.put("nickname", nickname);
        paramMap.put("userId", getUidStr());
        return getApi(RxHttp.postJson(getBaseUrl() + USER_WD))
                .addAll(paramMap)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new WdErrorHandler(callback));
    }

    /**
     * The caller's map is added first, then userId from getUidStr().
     */
    public Disposable getWdList(Map<String, String> map, final ApiCallback<WdListBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_WDLIST))
                .addAll(map)
                .add("userId", getUidStr())
                .asResponse(WdListBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new WdListErrorHandler(callback));
    }

    /**
     * 直播详情
     */
    public Disposable getLiveDetailV2(String anchorId, Long currentUserId, final LifecycleCallback<LiveDetailEntityV2> callback) {
        // anchorId is always sent. currentUserId is sent only when non-null and is turned into
        // text by concatenation, so 7L becomes "7".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("anchorId", anchorId);
        if (currentUserId != null) {
            paramMap.put("currentUserId", "" + currentUserId);
        }
        // userId is added only when LoginManager reports a login and the cached uid is non-null.
        // This relies on LoginManager.getUserInfo() being non-null whenever isLogin() is true.
        if (LoginManager.isLogin()) {
            Long uid = LoginManager.getUserInfo().getUid();
            if (uid != null) {
                paramMap.put("userId", "" + uid);
            }
        }
        // Resolves the bare LIVE_DETAIL_V2 path against getLiveBaseUrl(), and every collected
        // entry becomes a query parameter.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_V2))
                .addAll(paramMap)
                .asResponse(LiveDetailEntityV2.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess,new LiveDetailV2ErrorHandler(callback));
    }

    /** 登陆时上报*/
    private static void logEmulatorReportError(ErrorInfo info) throws Exception {
        // Logs with the same tag as sendEmulatorReport. Nothing reaches any caller, so a failed
        // report cannot disturb a login.
        Log.d("EmulatorReport","登陆时上报模拟器信息失败"+info.getErrorMsg());
    }

    /** 用户上报代理码*/
    private static void upAgentCodeError(ErrorInfo info) throws Exception {
        // Writes both the message and the code to the Logan log.
        Logan.log("代理访问记录  :"+info.getErrorMsg()+"---"+info.getErrorCode());
    }

    /** 更新用户信息失败，登录失效时退出登录*/
    private static void updateUserInfoError(ErrorInfo info) throws Exception {
        // Only these two error codes have an effect: either one calls LoginManager.logout(), and
        // every other failure of the background refresh is ignored.
        if (info.getErrorCode() == 112003 || info.getErrorCode() == 401) {
            LoginManager.logout();
        }
    }

    /** 获取头像列表*/
    private static void getUserIconListError(LifecycleCallback<List<String>> callback, ErrorInfo info)
            throws Exception {
        // Like every private ...Error helper that takes a callback, this passes the ErrorInfo's
        // code and message to onFailed unchanged. The generic parameter only records which
        // request's callback it serves.
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 用户头像地址*/
    private static void getUserAddressError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 第三方登陆绑定手机号*/
    private static void bindThirdAccountError(ApiCallback<UserInfo> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 用户账号密码登陆*/
    private static void appLoginError(ApiCallback<UserInfo> callback, ErrorInfo info)
            throws Exception {
        // Failure reaches only the callback. The emulator report runs only on success, so a failed
        // login never triggers it.
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 用户注册*/
    private static void appRegisterTkError(ApiCallback<UserTk> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 用户退出*/
    private static void appLoginOutError(ApiCallback<UserInfo> callback, ErrorInfo info) throws Exception {
        // Passes the failure to the callback and does nothing else. No local logout happens on
        // this path.
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 用户退出*/
    private static void appLoginOut1Error(LifecycleCallback<String> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 用户注销*/
    private static void unregisterError(ApiCallback<String> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 获取分类列表*/
    private static void getCatalogListError(LifecycleCallback<CatalogListBean> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 新增用户反馈*/
    private static void sendReportDetailsError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 用户信息查询*/
    private static void getUserInfoError(ApiCallback<UserInfo> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 发送验证码*/
    private static void getAuthCodeLifecycleError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 找回密码验证码验证*/
    private static void checkAuthCodeError(ApiCallback<UserInfo> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 用户名修改状态*/
    private static void getUserNameStatusError(LifecycleCallback<UserNameAlterData> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 更新用户资料v2*/
    private static void updateUserDataNewError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 注册完成*/
    private static void appRegistDoneError(ApiCallback<UserInfo> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 获取设置密码的TK*/
    private static void getSetPasswordTkV2Error(LifecycleCallback<UserInfo> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 修改密码*/
    private static void modifyPassowordError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 设置新密码*/
    private static void appSetPasswordV2Error(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 设置密码的token*/
    private static void getSetPasswordTkError(LifecycleCallback<UserInfo> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 获取认证码*/
    private static void getAuthCodeError(ApiCallback<String> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 设置新密码*/
    private static void appSetPasswordError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }


    /** 提现*/
    private static void postDrawMoneyError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        // A failed withdrawal is passed on unchanged, and nothing is retried here.
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 第三方登陆*/
    private static void checkThirdCodeError(ApiCallback<ThirdLoginData> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 重置密码*/
    private static void appFindPasswordError(ApiCallback<UserInfo> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 验证码登录*/
    private static void appAuthCodeLoginError(ApiCallback<UserInfo> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }


    /** 更新用户资料*/
    private static void updateUserDataError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 更新主播公告*/
    private static void updateAnthorNoticeError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 用户财富等级*/
    private static void getUserWealthError(LifecycleCallback<UserWealth> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }


    /** 修改支付密码*/
    private static void amendPasswordError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 查询账户金额*/
    private static void getCurAmountError(ApiCallback<Amount> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 提现记录*/
    private static void getRemittanceRecordError(LifecycleCallback<RemittanceRecord> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 查询佣金及邀请人数信息*/
    private static void getAccountError(ApiCallback<InviteBean> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 查询邀请人记录*/
    private static void getInviteRecordError(ApiCallback<VisitorRecord> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }


    /** 重置密码*/
    private static void appFindPasswordLifecycleError(LifecycleCallback<UserInfo> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 渠道号绑定*/
    private static void postChannelNumError(ErrorInfo info) throws Exception {

    }

    /** 查询订单*/
    private static void queryOrderError(ApiCallback<OrderEntity> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 充值*/
    private static void rechargeError(ApiCallback<RechargeEntity> callback, ErrorInfo info)
            throws Exception {
        // Passes a recharge failure to the callback. The amount already sent is not reported back
        // here.
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 关闭订单*/
    private static void closeOrderError(ApiCallback<OrderCloseEntity> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 重置订单状态*/
    private static void payingOrderError(ApiCallback<OrderCloseEntity> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 用户钱包流水*/
    private static void getWalletFlowError(ApiCallback<WallSpendData> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 用户钱包流水*/
    private static void getWalletFlowV1Error(ApiCallback<WalletFlowV1> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 用户钱包充值流水*/
    private static void getWallRechargeError(ApiCallback<WallRechargeData> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 流水详情*/
    private static void getWalletDetailError(ApiCallback<WalletRecordDetail> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 活动规则*/
    private static void getActRuleError(LifecycleCallback<ActRule> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 钱包支付渠道列表*/
    private static void getWalletListError(ApiCallback<List<WalletTabList>> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 主播等级*/
    private static void getUserAnchorError(LifecycleCallback<UserAnchor> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 关注主播*/
    private static void follow4H5Error(LifecycleCallback<String> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 取消关注主播*/
    private static void unFollow4H5Error(LifecycleCallback<String> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 查询主播*/
    private static void getAnchorDetaiListError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void getContractQqError(ApiCallback<List<ConfigData>> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    //用户资料信息
    private static void getUserInfoByUidError(LifecycleCallback<UserInfo> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 查询消息中心列表*/
    private static void getUserMessageListError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 删除用户消息*/
    private static void userMessageDeleteError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 消息type列表*/
    private static void userMessageTypeListError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 消息已读*/
    private static void userMessageReadError(LifecycleCallback<String> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 是否有未读消息*/
    private static void userMessageFindHasError(LifecycleCallback<Integer> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    //关注列表
    private static void getUserAttentionListError(ApiCallback<AttentionResponseData> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }


    /** 用户是否被冻结*/
    private static void judgeUserFreezeError(ApiCallback<Boolean> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** 收到的赞或评论回复*/
    private static void getLikeMeError(ApiCallback<MessageInfo> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**更新消息为已读*/
    private static void updateMessageReadError(ApiCallback<String> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**获取未读消息的数量*/
    private static void getUnreadMessageCountError(ApiCallback<Integer> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**获取用户历史评论*/
    private static void getUserHomeCommentError(ApiCallback<MessageInfo> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    //个人主页 查询身份
    private static void getUserIdentityError(ApiCallback<PersonalInfo> callback, ErrorInfo info)
            throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }
    //获取用户粉丝列表
    private static void getFansListError(ApiCallback<String> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**个人主页信息*/
    private static void getHomePagePersonalPersonInfoError(ApiCallback<PersonalInfo> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**获取用户活动列表信息*/
    private static void getUserActiveListError(ApiCallback<List<CommonBannerInfo>> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void wdDataError(ApiCallback<WdData> callback,ErrorInfo info) throws Exception{
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void queryWdInfoError(ApiCallback<WdInfoBean> callback,ErrorInfo info) throws Exception{
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void getWdError(ApiCallback<String> callback,ErrorInfo info) throws Exception{
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void getWdListError(ApiCallback<WdListBean> callback,ErrorInfo info) throws Exception{
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    //关注文章的作者
    private static void attentionAuthorError(ApiCallback<AttentionResult> callback,ErrorInfo info) throws Exception{
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    //取消关注文章的作者
    private static void attentionAuthorCancelError(ApiCallback<AttentionResult> callback,ErrorInfo info) throws Exception{
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 获取WdAccount列表
     */
    private static void getWdAccountListError(ApiCallback<List<WdAccount>> callback,ErrorInfo info) throws Exception{
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 绑定银行卡
     */
    private static void postWdAccountBindError(ApiCallback<String> callback,ErrorInfo info) throws Exception{
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 解绑银行卡
     */
    private static void postWdAccountUnbindError(ApiCallback<String> callback,ErrorInfo info) throws Exception{
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    // 已绑定银行卡列表
    private static void getRankCardListError(ApiCallback<List<String>> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     *   钱包详情
     */
    private static void getConsumerPurseDataError(ApiCallback<PurseData> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     *   设置支付密码
     */
    private static void setPayPasswordError(ApiCallback<String> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 支付开关
     */
    private static void getPaySwichInfoError(ApiCallback<Boolean> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 上传文件
     */
    private static void uploadFileError(LifecycleCallback<FileDataBean> callback,ErrorInfo info) throws Exception{
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 获取系统消息
     */
    private static void getSystemMessageListError(LifecycleCallback<UserMessagerBean> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void getMySystemMessageListError(ApiCallback<String> callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 直播详情
     */
    private static void getLiveDetailV2Error(LifecycleCallback<LiveDetailEntityV2> callback, ErrorInfo info) throws Exception {
        // This is the last callback-forwarding helper. The public on...Error wrappers below call
        // these helpers.
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    // 以下供各个错误回调类调用，把异常原样抛出

    public static void onGetUserHomeCommentError(ApiCallback callback, ErrorInfo info) {
        // The helper declares throws Exception, so the call must sit in a try. Any Throwable it
        // raises, checked or not, is rethrown unwrapped through sneakyThrow, and this wrapper's
        // signature needs no throws clause.
        try {
            getUserHomeCommentError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The raw LifecycleCallback is passed to a helper expecting a parameterized type. Java allows
     * that with an unchecked warning, and because the helper only calls onFailed, the type
     * argument is never checked at run time.
     */
    public static void onUpdateAnthorNoticeError(LifecycleCallback callback, ErrorInfo info) {
        try {
            updateAnthorNoticeError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetConsumerPurseDataError(ApiCallback callback, ErrorInfo info) {
        try {
            getConsumerPurseDataError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetHomePagePersonalPersonInfoError(ApiCallback callback, ErrorInfo info) {
        try {
            getHomePagePersonalPersonInfoError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onUpdateMessageReadError(ApiCallback callback, ErrorInfo info) {
        try {
            updateMessageReadError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onQueryOrderError(ApiCallback callback, ErrorInfo info) {
        try {
            queryOrderError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetCatalogListError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getCatalogListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The one wrapper that can change login state: through updateUserInfoError it may call
     * LoginManager.logout() for the two listed codes.
     */
    public static void onUpdateUserInfoError(ErrorInfo info) {
        try {
            updateUserInfoError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetMySystemMessageListError(ApiCallback callback, ErrorInfo info) {
        try {
            getMySystemMessageListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onFollow4H5Error(LifecycleCallback callback, ErrorInfo info) {
        try {
            follow4H5Error(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onCheckAuthCodeError(ApiCallback callback, ErrorInfo info) {
        try {
            checkAuthCodeError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onPostWdAccountUnbindError(ApiCallback callback, ErrorInfo info) {
        try {
            postWdAccountUnbindError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onUpdateUserDataNewError(LifecycleCallback callback, ErrorInfo info) {
        try {
            updateUserDataNewError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Takes no callback; the helper only writes to the Logan log.
     */
    public static void onUpAgentCodeError(ErrorInfo info) {
        try {
            upAgentCodeError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A RuntimeException thrown from the callback's onFailed leaves through this wrapper
     * unchanged, not wrapped in another exception.
     */
    public static void onRechargeError(ApiCallback callback, ErrorInfo info) {
        try {
            rechargeError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAppRegistDoneError(ApiCallback callback, ErrorInfo info) {
        try {
            appRegistDoneError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetCurAmountError(ApiCallback callback, ErrorInfo info) {
        try {
            getCurAmountError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onCheckThirdCodeError(ApiCallback callback, ErrorInfo info) {
        try {
            checkThirdCodeError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onUnFollow4H5Error(LifecycleCallback callback, ErrorInfo info) {
        try {
            unFollow4H5Error(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onUserMessageFindHasError(LifecycleCallback callback, ErrorInfo info) {
        try {
            userMessageFindHasError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAppFindPasswordError(ApiCallback callback, ErrorInfo info) {
        try {
            appFindPasswordError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetAnchorDetaiListError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getAnchorDetaiListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetWdListError(ApiCallback callback, ErrorInfo info) {
        try {
            getWdListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onPostDrawMoneyError(LifecycleCallback callback, ErrorInfo info) {
        try {
            postDrawMoneyError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetSystemMessageListError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getSystemMessageListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetUserAttentionListError(ApiCallback callback, ErrorInfo info) {
        try {
            getUserAttentionListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetContractQqError(ApiCallback callback, ErrorInfo info) {
        try {
            getContractQqError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetWalletListError(ApiCallback callback, ErrorInfo info) {
        try {
            getWalletListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetAuthCodeError(ApiCallback callback, ErrorInfo info) {
        try {
            getAuthCodeError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetSetPasswordTkError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getSetPasswordTkError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetSetPasswordTkV2Error(LifecycleCallback callback, ErrorInfo info) {
        try {
            getSetPasswordTkV2Error(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onUpdateUserDataError(LifecycleCallback callback, ErrorInfo info) {
        try {
            updateUserDataError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAttentionAuthorCancelError(ApiCallback callback, ErrorInfo info) {
        try {
            attentionAuthorCancelError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAppLoginError(ApiCallback callback, ErrorInfo info) {
        try {
            appLoginError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetRemittanceRecordError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getRemittanceRecordError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAppSetPasswordError(LifecycleCallback callback, ErrorInfo info) {
        try {
            appSetPasswordError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetUserNameStatusError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getUserNameStatusError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Serves getUserInfo, whose errors reach only the callback, unlike those of updateUserInfo,
     * which may log out.
     */
    public static void onGetUserInfoError(ApiCallback callback, ErrorInfo info) {
        try {
            getUserInfoError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetUserIdentityError(ApiCallback callback, ErrorInfo info) {
        try {
            getUserIdentityError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetWallRechargeError(ApiCallback callback, ErrorInfo info) {
        try {
            getWallRechargeError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetWalletDetailError(ApiCallback callback, ErrorInfo info) {
        try {
            getWalletDetailError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetUserInfoByUidError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getUserInfoByUidError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAttentionAuthorError(ApiCallback callback, ErrorInfo info) {
        try {
            attentionAuthorError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetUserAddressError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getUserAddressError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Takes no callback; the helper only writes a debug log line.
     */
    public static void onLogEmulatorReportError(ErrorInfo info) {
        try {
            logEmulatorReportError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetAccountError(ApiCallback callback, ErrorInfo info) {
        try {
            getAccountError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetUserIconListError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getUserIconListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetWdAccountListError(ApiCallback callback, ErrorInfo info) {
        try {
            getWdAccountListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetActRuleError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getActRuleError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onUserMessageReadError(LifecycleCallback callback, ErrorInfo info) {
        try {
            userMessageReadError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAppRegisterTkError(ApiCallback callback, ErrorInfo info) {
        try {
            appRegisterTkError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onWdDataError(ApiCallback callback, ErrorInfo info) {
        try {
            wdDataError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetUserActiveListError(ApiCallback callback, ErrorInfo info) {
        try {
            getUserActiveListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetWalletFlowError(ApiCallback callback, ErrorInfo info) {
        try {
            getWalletFlowError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onCloseOrderError(ApiCallback callback, ErrorInfo info) {
        try {
            closeOrderError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetWdError(ApiCallback callback, ErrorInfo info) {
        try {
            getWdError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onModifyPassowordError(LifecycleCallback callback, ErrorInfo info) {
        try {
            modifyPassowordError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onPayingOrderError(ApiCallback callback, ErrorInfo info) {
        try {
            payingOrderError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetInviteRecordError(ApiCallback callback, ErrorInfo info) {
        try {
            getInviteRecordError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetUserMessageListError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getUserMessageListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetRankCardListError(ApiCallback callback, ErrorInfo info) {
        try {
            getRankCardListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetFansListError(ApiCallback callback, ErrorInfo info) {
        try {
            getFansListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onJudgeUserFreezeError(ApiCallback callback, ErrorInfo info) {
        try {
            judgeUserFreezeError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetLikeMeError(ApiCallback callback, ErrorInfo info) {
        try {
            getLikeMeError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetAuthCodeLifecycleError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getAuthCodeLifecycleError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onPostWdAccountBindError(ApiCallback callback, ErrorInfo info) {
        try {
            postWdAccountBindError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onUserMessageDeleteError(LifecycleCallback callback, ErrorInfo info) {
        try {
            userMessageDeleteError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onUploadFileError(LifecycleCallback callback, ErrorInfo info) {
        try {
            uploadFileError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onSetPayPasswordError(ApiCallback callback, ErrorInfo info) {
        try {
            setPayPasswordError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetUnreadMessageCountError(ApiCallback callback, ErrorInfo info) {
        try {
            getUnreadMessageCountError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onUnregisterError(ApiCallback callback, ErrorInfo info) {
        try {
            unregisterError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAppSetPasswordV2Error(LifecycleCallback callback, ErrorInfo info) {
        try {
            appSetPasswordV2Error(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAppFindPasswordLifecycleError(LifecycleCallback callback, ErrorInfo info) {
        try {
            appFindPasswordLifecycleError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The helper called here has an empty body, so a failed channel-number post is dropped without
     * any effect.
     */
    public static void onPostChannelNumError(ErrorInfo info) {
        try {
            postChannelNumError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetPaySwichInfoError(ApiCallback callback, ErrorInfo info) {
        try {
            getPaySwichInfoError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onQueryWdInfoError(ApiCallback callback, ErrorInfo info) {
        try {
            queryWdInfoError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetUserAnchorError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getUserAnchorError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAppAuthCodeLoginError(ApiCallback callback, ErrorInfo info) {
        try {
            appAuthCodeLoginError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Passes a failed third-party bind to the callback unchanged. The token that bindThirdAccount
     * cleared stays cleared.
     */
    public static void onBindThirdAccountError(ApiCallback callback, ErrorInfo info) {
        try {
            bindThirdAccountError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAppLoginOutError(ApiCallback callback, ErrorInfo info) {
        try {
            appLoginOutError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetLiveDetailV2Error(LifecycleCallback callback, ErrorInfo info) {
        try {
            getLiveDetailV2Error(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetWalletFlowV1Error(ApiCallback callback, ErrorInfo info) {
        try {
            getWalletFlowV1Error(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onGetUserWealthError(LifecycleCallback callback, ErrorInfo info) {
        try {
            getUserWealthError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAmendPasswordError(LifecycleCallback callback, ErrorInfo info) {
        try {
            amendPasswordError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onUserMessageTypeListError(LifecycleCallback callback, ErrorInfo info) {
        try {
            userMessageTypeListError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onAppLoginOut1Error(LifecycleCallback callback, ErrorInfo info) {
        try {
            appLoginOut1Error(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onSendReportDetailsError(LifecycleCallback callback, ErrorInfo info) {
        try {
            sendReportDetailsError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // The routers ApiCallbackErrorRouter*, LifecycleCallbackErrorRouter* and ApiNoCallbackErrorRouter
    // reach these. Each hands the parsed error to its callback, as every handler above does.

    public static void onApiCallbackErrorAlpha(ApiCallback callback, ErrorInfo info) {
        // Unlike the on...Error wrappers above, these routers call onFailed directly with no
        // try/catch, since nothing here declares a checked exception. An exception from onFailed
        // still propagates unchanged.
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorBravo(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorCharlie(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorDelta(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorEcho(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorFoxtrot(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorGolf(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorHotel(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorIndia(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorJuliet(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorKilo(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorLima(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorMike(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorNovember(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorOscar(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onApiCallbackErrorPapa(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * The LifecycleCallback routers mirror the ApiCallback ones. The parameter is raw, so a
     * LifecycleCallback with any type argument can be passed.
     */
    public static void onLifecycleCallbackErrorAlpha(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLifecycleCallbackErrorBravo(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLifecycleCallbackErrorCharlie(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLifecycleCallbackErrorDelta(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLifecycleCallbackErrorEcho(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLifecycleCallbackErrorFoxtrot(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLifecycleCallbackErrorGolf(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLifecycleCallbackErrorHotel(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLifecycleCallbackErrorIndia(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /** A request without a callback: the error is only logged. */
    public static void onNoCallbackError(ErrorInfo info) {
        // Only logs the code and message under the tag UserHttpApi, and nothing is rethrown.
        Log.d("UserHttpApi", "request failed: " + info.getErrorCode() + " " + info.getErrorMsg());
    }

    /**
     * Because generics are erased, the cast to T is unchecked and never fails at run time, so the
     * original Throwable leaves as it is, whether checked or not. Callers write throw
     * sneakyThrow(t) so the compiler sees a RuntimeException being thrown; the method itself never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
