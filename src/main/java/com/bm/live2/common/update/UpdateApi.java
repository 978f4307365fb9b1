/*
 * Network calls for app updates: an upgrade check against the API with a fallback to a static
 * per-channel file, a file download with progress, and requests for skin info, an H5 download URL
 * and the VersionSQ config. The upgrade answers are remapped into a single PkgInfo whose status
 * carries the outcome, and isVersionNewer compares the dotted versions. Results reach
 * LifecycleCallback objects on the main thread, bound to the owner's lifecycle when one is set.
 * The public static dispatch methods wrap the private notifiers, so outside callers can use them
 * without handling checked exceptions.
 */
package com.bm.live2.common.update;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.api.encrypt.StringConstant;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.LifecycleDownloadCallback;
import com.bm.live2.common.data.VersionSQ;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Progress;

public class UpdateApi extends BaseHttpApi {
    /**
     * Endpoint paths that are appended to getUpdateUrl or getBaseUrl. The shared prefix comes from
     * StringChartEncrypt.
     */
    public final static String CHECK_UPGRADE_URL = StringChartEncrypt.url_qiu + "-support/v1/app/check/upgrade";
    public final static String H5_DOWN_URL = StringChartEncrypt.url_qiu + "-support/get/h5/down/url";
    public final static String SQ_CHECK_UPGRADE_URL = StringChartEncrypt.url_qiu + "-support/v1/sq/app/check/upgrade";
    public final static String SKIN_INFO_URL= StringChartEncrypt.url_qiu + "-support/v1/skin/info";
    public final static String SKIN_INFO_V2_URL=StringChartEncrypt.url_qiu + "-support/v2/skin/info";

    /**
     * 比较版本号，newVersion 比 currentVersion 新时返回 true
     */
    public static boolean isVersionNewer(String currentVersion, String newVersion) {
        try {
            if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(newVersion)) {
                return false;
            }
            if (currentVersion.equals(newVersion)) {
                return false;
            }
            String[] currentArr = currentVersion.split("\\.");
            String[] lastestArr = newVersion.split("\\.");
            // The padding is needed because the loop indexes currentArr by newVersion's length.
            // Without it, "1.2" against "1.2.1" would go out of bounds and end up as false through
            // the catch.
            if (currentArr.length < lastestArr.length) {
                String[] temp = new String[lastestArr.length];
                for (int i = 0; i < temp.length; i++) {
                    if (i < currentArr.length) {
                        temp[i] = currentArr[i];
                    } else {
                        temp[i] = "0";
                    }
                }
                currentArr = temp;
            }
            for (int i = 0; i < lastestArr.length; i++) {
                int currentNum = StringParser.parseIntOrDefault(currentArr[i], -1);
                int latestNum = StringParser.parseIntOrDefault(lastestArr[i], -1);
                if (currentNum < 0 || latestNum < 0) {
                    return false;
                }
                if (latestNum < currentNum) {
                    return false;
                }
                if (latestNum > currentNum) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the skin info from the second endpoint as a string. Nothing happens until the caller
     * subscribes.
     */
    public Observable<String> getSkinInfoV2(){
        return getApi(RxHttp.get(getUpdateUrl() + SKIN_INFO_V2_URL)).asResponse(String.class);

    }

    /**
     * 获取包信息
     */
    @SuppressLint("CheckResult")
    public void checkUpgrade(String channel, String currentVersion, LifecycleCallback<PkgInfo> callback) {
        // Sends the channel, platform type 1 and the current version. The map below turns the
        // CheckInfo answer into one PkgInfo, which stays empty, with status "", whenever no rule
        // matches.
        Observable<PkgInfo> observable = getApi(RxHttp.get(getUpdateUrl() + CHECK_UPGRADE_URL))
                .add("channel", channel)
                .add("type", 1) //系统类型，1:android
                .add("version", currentVersion)
                .asResponse(CheckInfo.class).map(new Function<CheckInfo, PkgInfo>() {
                    @Override
                    public PkgInfo apply(CheckInfo checkInfo) {
                        PkgInfo temp = new PkgInfo();
                        if (checkInfo == null) {
                            return temp;
                        }
                        try {
                            PkgInfo info = checkInfo.getInfo();
                            PkgInfo latest = checkInfo.getLatest();
                            // officialUrl is copied before any early return, so even an empty
                            // result carries it.
                            temp.setOfficialUrl(checkInfo.getOfficialUrl());
                            if(info == null) {
                               return temp;
                            }
                            String status = info.getStatus();
                            if(TextUtils.isEmpty(status)){
                                return temp;
                            }
                            // When the installed build is itself marked obsolete, the result
                            // starts as obsolete_stop. If latest has a non-empty status other than
                            // obsolete, the result becomes obsolete instead, and latest's path,
                            // message and version are copied. The version comparison is skipped on
                            // this branch.
                            if(status.equals(PkgInfo.STATUS_OBSOLETE)){
                                temp.setStatus(PkgInfo.STATUS_OBSOLETE_STOP);
                                if(latest == null) {
                                    return temp;
                                }
                                status = latest.getStatus();
                                if(!TextUtils.isEmpty(status) && !status.equals(PkgInfo.STATUS_OBSOLETE)){
                                    temp.setStatus(PkgInfo.STATUS_OBSOLETE);
                                }
                                temp.setPath(latest.getPath());
                                temp.setMsg(latest.getMsg());
                                temp.setVersion(latest.getVersion());
                                temp.setChannel(channel);
                                return temp;
                            }

                            // On the other branch an update is reported only when latest is
                            // strictly newer by isVersionNewer.
                            if(latest == null) {
                                return temp;
                            }
                            String tempV = latest.getVersion();

                            if (!isVersionNewer(currentVersion, tempV)) {
                                return temp;
                            }
                            status = latest.getStatus();
                            if(TextUtils.isEmpty(status) || status.equals(PkgInfo.STATUS_OBSOLETE)){
                                return temp;
                            }
                            // The statuses are remapped: a newer available build comes back as
                            // obsolete, and a deprecated one comes back as available. Any other
                            // status gives the empty result.
                            if(status.equals(PkgInfo.STATUS_AVAILABLE)){
                                temp.setStatus(PkgInfo.STATUS_OBSOLETE);
                                temp.setPath(latest.getPath());
                                temp.setMsg(latest.getMsg());
                                temp.setVersion(latest.getVersion());
                                temp.setChannel(channel);
                                return temp;
                            }else if(status.equals(PkgInfo.STATUS_DEPRECATED)){
                                // 弃用，用最新的，不用提示强制升级
                                temp.setStatus(PkgInfo.STATUS_AVAILABLE);
                                temp.setPath(latest.getPath());
                                temp.setMsg(latest.getMsg());
                                temp.setVersion(latest.getVersion());
                                temp.setChannel(channel);
                                return temp;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return temp;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
        // With an owner, the subscription ends with the owner's lifecycle; without one, it lasts
        // until the request finishes. In both cases errors go to UpdateRetryErrorHandler with the
        // same channel and version.
        if (callback.getOwner() != null) {
            observable.as(RxLife.as(callback.getOwner()))
                    .subscribe(info -> notifyCheckSuccess(callback, info), new UpdateRetryErrorHandler(this, channel, currentVersion, callback));
        } else {
            observable.subscribe(info -> notifyCheckSuccess(callback, info), new UpdateRetryErrorHandler(this, channel, currentVersion, callback));
        }
    }

    /**
     * Fallback check: reads a static file named after the channel and build type, and non-prod
     * builds use a different domain. For example, channel "xm" on a beta build requests
     * android_xm_beta.json. The flags are checked in the order dev, test, beta, so dev wins when
     * several are set.
     */
    private void fetchPkgInfo(String channel, String currentVersion, LifecycleCallback<PkgInfo> back) {
        String pathDomain= StringConstant.UPDATE_DOMAIN_PRD;
        String path;
        if(!DebugUtils.isDev()){
            if(!DebugUtils.isTest()){
                if(!DebugUtils.isBeta()){
                    path="android_" + channel + "_prod.json";
                }else {
                    path="android_" + channel + "_beta.json";
                    pathDomain="https://update-check.example/check/";
                }
            }else {
                path="android_" + channel + "_test.json";
                pathDomain="https://update-check.example/check/";
            }

        }else {
            path="android_" + channel + "_dev.json";
            pathDomain="https://update-check.example/check/";
        }
        RxHttp.get(pathDomain + path)
                .asString().map(new Function<String, PkgInfo>() {
            @Override
            public PkgInfo apply(String s) throws Exception {
                Logan.logWithTag("onSuccess", s);
                PkgInfo temp = new PkgInfo();
                try {
                    // The body is Base64 text, which is decoded and then parsed as CheckInfo JSON.
                    // Unlike checkUpgrade, only latest is used here, so this path never produces
                    // obsolete_stop. A decode or parse failure is caught and yields the empty
                    // PkgInfo.
                    byte[] decode = Base64.decode(s, Base64.DEFAULT);
                   s = new String(decode);
                    CheckInfo checkInfo = new Gson().fromJson(s, CheckInfo.class);
                    if (checkInfo == null || checkInfo.getLatest() == null) {
                        return temp;
                    }
                    PkgInfo latest = checkInfo.getLatest();
                    String tempV = latest.getVersion();

                    if (!isVersionNewer(currentVersion, tempV)) {
                        return temp;
                    }
                    String status = latest.getStatus();
                    if (TextUtils.isEmpty(status) || status.equals(PkgInfo.STATUS_OBSOLETE)) {
                        return temp;
                    }

                    if (status.equals(PkgInfo.STATUS_AVAILABLE)) {
                        temp.setStatus(PkgInfo.STATUS_OBSOLETE);
                        temp.setPath(latest.getPath());
                        temp.setMsg(latest.getMsg());
                        temp.setVersion(latest.getVersion());
                        temp.setChannel(channel);
                        return temp;
                    } else if (status.equals(PkgInfo.STATUS_DEPRECATED)) {
                        // 弃用，用最新的，不用提示强制升级
                        temp.setStatus(PkgInfo.STATUS_AVAILABLE);
                        temp.setPath(latest.getPath());
                        temp.setMsg(latest.getMsg());
                        temp.setVersion(latest.getVersion());
                        temp.setChannel(channel);
                        return temp;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return temp;
            }
        }).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> notifyCheckResult(back, info), new LifecycleErrorHandler(back));
    }

    /**
     * Ignores the error info and runs the static-file fallback with the same channel, version and
     * callback.
     */
    private void retryCheck(String channel, String currentVersion, LifecycleCallback callback, ErrorInfo e) throws Exception {
        fetchPkgInfo(channel, currentVersion, callback);
    }

    private static void notifyCheckResult(LifecycleCallback<PkgInfo> callback, PkgInfo data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * All three error notifiers pass the error's code and message unchanged to onFailed.
     */
    private static void notifyCheckError(LifecycleCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void notifyRequestError(LifecycleCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void notifyApiError(LifecycleCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }


    private static void notifyCheckSuccess(LifecycleCallback<PkgInfo> callback, PkgInfo data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * The throwable is dropped: the callback always gets code -1 and a fixed failure message.
     */
    private static void notifyDownloadFailure(LifecycleDownloadCallback callback, Throwable e) throws Exception {
        callback.onFailed(-1, BaseCommonConstant.MSG_DOWNLOAD_FAILED);
    }


    /**
     * Requests the H5 download URL. RxLife.asOnMain delivers the result on the main thread and
     * binds the request to back's owner, and the returned Disposable lets the caller cancel early.
     */
    public Disposable getH5DownUrl(LifecycleCallback<String> back){
      return   getApi(RxHttp.get(getBaseUrl() +  H5_DOWN_URL))
                .asResponse(String.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(data -> back.onSuccess(data),
                        new ApiErrorHandler(back));
    }


    /**
     * 获取SQ图片配置
     */
    public void checkSqUpgrade(LifecycleCallback<VersionSQ> back) {
        // Fetches the VersionSQ config that SQDialogManager.checkSq uses, and passes the data
        // straight to back.onSuccess.
        getApi(RxHttp.get(getBaseUrl() + SQ_CHECK_UPGRADE_URL))
                .asResponse(VersionSQ.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(data -> back.onSuccess(data),
                        new ApiFailureHandler(back));
    }
    /**
     * 下载文件(单个)
     *
     * @param url    网络地址
     * @param path   本地保存的文件夹（给filepath 就变为保存该文件名）
     * @param listen 回调的监听和绑定生命周期
     */
    public Disposable downloadFile(String url, String path,
                                   LifecycleDownloadCallback<String> listen) {
        // Progress is posted on the main thread for every step. The filter then passes on only
        // completed progress, whose result is the saved file path, so onSuccess sees only finished
        // downloads.
        Observable<String> observable = RxHttp.get(url)
                .asDownloadProgress(path)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(progress -> notifyDownloadProgress(listen, progress))
                .filter(Progress::isCompleted)
                .map(Progress::getResult);
        // Follows the same owner rule as checkUpgrade: the download is bound to the owner's
        // lifecycle when there is one.
        if (listen.getOwner() != null) {
            return observable.as(RxLife.as(listen.getOwner()))
                    .subscribe(filePath -> notifyDownloadSuccess(listen, filePath), throwable -> notifyDownloadFailure(listen, throwable));
        }
        return observable.subscribe(filePath -> notifyDownloadSuccess(listen, filePath),throwable -> notifyDownloadFailure(listen, throwable));
    }

    private static void notifyDownloadProgress(LifecycleDownloadCallback<String> callback, Progress progress) throws Exception {
        callback.onProgress(progress);
    }

    private static void notifyDownloadSuccess(LifecycleDownloadCallback<String> callback, String filePath) throws Exception {
        callback.onSuccess(filePath);
    }

    /**
     * Public wrappers over the private methods. Any checked exception they raise is rethrown
     * unchanged through sneakyThrow, without being declared.
     */
    public static void dispatchRetryCheck(UpdateApi api, String channel, String currentVersion, LifecycleCallback callback, ErrorInfo info) {
        try {
            api.retryCheck(channel, currentVersion, callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void dispatchRequestError(LifecycleCallback callback, ErrorInfo info) {
        try {
            notifyRequestError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void dispatchCheckError(LifecycleCallback callback, ErrorInfo info) {
        try {
            notifyCheckError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void dispatchApiError(LifecycleCallback callback, ErrorInfo info) {
        try {
            notifyApiError(callback, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 重新抛出异常，无需声明受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
