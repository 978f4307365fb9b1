/*
 * Sends a conversion report as a JSON POST to reportUrl appended to a caller-supplied base url.
 * report requires a non-empty aplink, then uses the OAID stored under oaidKey or, when none is
 * stored, waits for fetchOaid's callback before calling sendReport. The logging helpers and
 * handleError are static, so YouDaoErrorCallback can reach them with just the bean; success is
 * logged by logResponse and failures by logError.
 */
package com.alveren.updata.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.bean.YouDaoUpBean;
import com.alveren.updata.call.UpDataCall;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.IpAddressUtil;
import com.alveren.updata.util.MD5Utils;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class  YouDaoHttpApi extends BaseUpHttpApi {

    private static String logTag = "上传数据 数据回传  youdao 有道   ";

    private static final String reportUrl = StringChartEncrypt.url_qiu + "-support/anonymous/youdaoSystem/report";

    private static void logResponse(YouDaoUpBean bean, String response) throws Exception {
        Logan.debug(logTag, "请求成功   " + bean.aplink + response);
    }

    private static void logError(YouDaoUpBean bean, ErrorInfo errorInfo) throws Exception {
        Logan.debug(logTag, "请求失败   " + bean.aplink + errorInfo.getErrorMsg() + "  " + errorInfo.getErrorCode());
    }

    @SuppressLint("CheckResult")
    private void sendReport(Context context, String url, String myAndroidId,YouDaoUpBean bean) {
        String imei = MesUtil.getImei(0, context);
        MesUtil.getMacAddress(context);
        String androidId = MesUtil.getAndroidId(context);
        // Android ID and IMEI are MD5-hashed then uppercased, each becoming an empty string when
        // unavailable; androidId is sent even when empty, whereas imeiMd5 is skipped by its guard.
        String uid = TextUtils.isEmpty(androidId)?"":MD5Utils.md5(androidId).toUpperCase();


        Logan.debug(logTag, "oaid : " + myAndroidId);
        Logan.debug(logTag, "uniqueId : " + imei);

        String uniqueId = TextUtils.isEmpty(imei)?"":MD5Utils.md5(imei).toUpperCase();
        // A JSON POST, unlike the GET requests built by XiaomiUpHttpApi, YiXiaoWangYiHttpApi and
        // YouKuUpHttpApi; oaId goes out unhashed and timestamp is added as a string of
        // milliseconds.
        addParams(RxHttp.postJson(url + reportUrl),  bean.headMap)
                .add("androidId", uid)
                .add("clientIp", IpAddressUtil.getIpAddress(context))
                .add("convAction", bean.aplink)
                .add("imeiMd5", MesUtil.padWithZeros(uniqueId),!TextUtils.isEmpty(imei))
                .add("oaId", myAndroidId, !TextUtils.isEmpty(myAndroidId))
                .add("pkg",context.getPackageName(),!TextUtils.isEmpty(context.getPackageName()))
                .add("timestamp", "" + System.currentTimeMillis())
                .asResponse(String.class)
                .subscribe(t -> logResponse(bean,t), new YouDaoErrorCallback(bean));
    }

    public void report(Context context, String url, YouDaoUpBean bean) {
        // An empty aplink aborts the report with a warning; no other field is checked.
        if (TextUtils.isEmpty(bean.aplink)) {
            Logan.warn(logTag, "缺少信息 "+ bean);
            return;
        }
        Logan.debug(logTag , "对象信息 ===>>>  " + bean);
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
     * Static and bean-only because logError is static; a throwable from it is rethrown unwrapped
     * through sneakyThrow.
     */
    public static void handleError(YouDaoUpBean bean, ErrorInfo f) {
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
