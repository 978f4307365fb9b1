/*
 * Sends an event report as a GET to reportUrl appended to a caller-supplied base url, keyed by the
 * bean's eventType. upload uses the OAID stored under oaidKey or, when none is stored, waits for
 * fetchOaid's callback before calling sendReport. sendReport hashes the IMEI and MAC, adds app
 * package and version, and subscribes; success is logged by logResponse, and failures go through
 * YouKuErrorCallback and the static handleError to logError.
 */
package com.alveren.updata.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.bean.YouKuBean;
import com.alveren.updata.call.UpDataCall;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.AppUtils;
import com.alveren.updata.util.IpAddressUtil;
import com.alveren.updata.util.MD5Utils;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

//优酷hui传
public class YouKuUpHttpApi extends BaseUpHttpApi {
    private static String logTag = "上传数据 数据回传 优酷 api";
    private static final String reportUrl = StringChartEncrypt.url_qiu + "-support/anonymous/youku/report";

    private static void logResponse(YouKuBean bean, String response) throws Exception {
        Logan.debug(logTag, "请求成功  event_type:" + bean.eventType + ", result: " + response);
    }

    private static void logError(YouKuBean bean, ErrorInfo errorInfo) throws Exception {
        Logan.debug(logTag, "请求失败   event_type:" + bean.eventType + ", error msg:" + errorInfo.getErrorMsg() + ",  error code:" + errorInfo.getErrorCode());
    }

    @SuppressLint("CheckResult")
    private void sendReport(Context context, String url, String myAndroidId,YouKuBean bean) {
        String imei = MesUtil.getImei(0, context);
        String macAddress = MesUtil.getMacAddress(context);
        Logan.debug(logTag, "oaid : " + myAndroidId);
        Logan.debug(logTag, "uniqueId : " + imei);
        // The two IMEI hashes differ by case: imei is the MD5 of the lowercased IMEI and uid the
        // padded MD5 of the uppercased one, so for "35ab" they hash "35ab" and "35AB"
        // respectively.
        String uid = TextUtils.isEmpty(imei)?"":imei.toUpperCase();
        String imeiMd5 =    MD5Utils.md5(uid);
        // The MAC has its colons removed and is uppercased before MD5, e.g. "aa:bb:cc" hashes
        // "AABBCC"; os is fixed at "1", and channel and version describe the calling app.
        addParams(RxHttp.get(url + reportUrl), bean.headMap)
                .add("imei", MD5Utils.md5(TextUtils.isEmpty(imei)?"":imei.toLowerCase()), !TextUtils.isEmpty(imei))
                .add("uid", MesUtil.padWithZeros(imeiMd5), !TextUtils.isEmpty(imei))
                .add("oaid", myAndroidId, !TextUtils.isEmpty(myAndroidId))
                .add("event_type", bean.eventType)
                .add("ip", IpAddressUtil.getIpAddress(context))
                .add("mac", MD5Utils.md5(TextUtils.isEmpty(macAddress)?"":macAddress.replaceAll(":","").toUpperCase()), !TextUtils.isEmpty(macAddress))//mac 去掉：大写 MD5
                .add("os", "1")//操作系统
                .add("timestamp", System.currentTimeMillis())
                .add("ua", MesUtil.getUserAgent())//UA 数据
                .add("channel", context.getPackageName())
                .add("version", AppUtils.getVersionName(context))
                .asResponse(String.class)
                .subscribe(t -> logResponse(bean,t) , new YouKuErrorCallback(bean));
    }

    /**
     * No null or field check runs here; eventType is sent as event_type whatever its value.
     */
    public void upload(Context context, String url, YouKuBean bean) {
        Logan.debug(logTag, "对象信息 ===>>>  " + bean);

        String oaid = AndroidSpUtils.getString(oaidKey, "");
        if (TextUtils.isEmpty(oaid)) {
            fetchOaid(context, new UpDataCall() {
                @Override
                public void onResult(String openID) {
                    Logan.debug(logTag, "UserId: " + openID);
                    sendReport(context,url,openID,bean);
                }
            });
        } else {
            sendReport(context,url,oaid,bean);
        }

    }

    /**
     * Invoked by YouKuErrorCallback with the failed request's bean; a throwable from logError is
     * rethrown unwrapped through sneakyThrow.
     */
    public static void handleError(YouKuBean bean, ErrorInfo f) {
        try {
            logError(bean,f);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
