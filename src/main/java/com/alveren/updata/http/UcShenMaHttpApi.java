/*
 * Sends a report keyed by action type to a back-end endpoint as an HTTP GET, so every field
 * travels as a query parameter. upload logs the bean and does no field check. It then takes the
 * oaid from shared preferences, or obtains one through fetchOaid, and hands it to reportData. The
 * log tag and both loggers are static, so the error callback is built from the bean rather than
 * from this instance.
 */
package com.alveren.updata.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.bean.UcHuichuanUpBean;
import com.alveren.updata.call.UpDataCall;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.IpAddressUtil;
import com.alveren.updata.util.MD5Utils;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class UcShenMaHttpApi extends BaseUpHttpApi {

    private static String logTag = "上传数据 数据回传  uc 汇川 神马   ";

    private static final String reportUrl =
            StringChartEncrypt.url_qiu + "-support/anonymous/huichuan/report";

    private static void logSuccess(UcHuichuanUpBean objectValue, String response) throws Exception {
        Logan.debug(logTag, "请求成功   " + objectValue.getActType() + response);
    }

    private static void logFailure(UcHuichuanUpBean objectValue, ErrorInfo error) throws Exception {
        Logan.debug(logTag,
                "请求失败   " + objectValue.getActType() + error.getErrorMsg() + "  " + error.getErrorCode());
    }

    /**
     * The suppression covers the ignored Disposable returned by subscribe, so the request cannot
     * be cancelled from here.
     */
    @SuppressLint("CheckResult")
    private void reportData(Context context,String url,String Userid, UcHuichuanUpBean object) {
        String imei = MesUtil.getImei(0,context);
        String mac = MesUtil.getMacAddress(context);
        Logan.debug(logTag, "oaid : " + Userid);
        Logan.debug(logTag, "uniqueId : " + imei);
        // The uppercased IMEI is hashed once here and reused, after MesUtil.padWithZeros, for both
        // imeiMd5 and uid. The imei field instead hashes a lowercased copy.
        String bUniqueId_MD5_UP = MD5Utils.md5(!TextUtils.isEmpty(imei) ? imei.toUpperCase() : "");
        // Every IMEI-derived field, the oaid and the MAC are each added only when their source is
        // non-empty. The MAC is uppercased but keeps its separators before hashing. os is the
        // fixed string 1, and ts is wall-clock milliseconds.
        addParams(RxHttp.get(url+reportUrl), object.getSourceData())
                .add("imei", MD5Utils.md5(!TextUtils.isEmpty(imei) ? imei.toLowerCase() : ""),
                        !TextUtils.isEmpty(imei))
                .add("imeiMd5", MesUtil.padWithZeros(bUniqueId_MD5_UP), !TextUtils.isEmpty(imei))
                .add("uid", MesUtil.padWithZeros(bUniqueId_MD5_UP), !TextUtils.isEmpty(imei))
                .add("oaid", Userid, !TextUtils.isEmpty(Userid))
                .add("actType", object.getActType())
                .add("ip", IpAddressUtil.getIpAddress(context))
                .add("macAddress",
                        MD5Utils.md5(!TextUtils.isEmpty(mac) ? mac.toUpperCase() : ""),
                        !TextUtils.isEmpty(mac))
                .add("os",  "1")
                .add("ts", System.currentTimeMillis())
                .add("ua", MesUtil.getUserAgent())
                .asResponse(String.class)
                .subscribe(response -> logSuccess(object, response), new UcShenMaErrorCallback(object));
    }

    public void upload(Context context,String url, UcHuichuanUpBean data) {

        Logan.debug(UcShenMaHttpApi.logTag, "对象信息 ===>>>  " + data);

        String Userid = AndroidSpUtils.getString(BaseUpHttpApi.oaidKey, "");
        if (TextUtils.isEmpty(Userid)) {
            // The callback logs the fetched oaid before reporting with it.
            fetchOaid(context,new UpDataCall() {
                @Override
                public void onResult(String userId) {
                    Logan.debug(logTag, "UserId: " + userId);

                    reportData(context,url,userId, data);
                }
            });
        } else {
            reportData(context,url,Userid,data);
        }
    }

    // Logs a failed report; exceptions thrown while logging are rethrown unwrapped.
    public static void onReportError(UcHuichuanUpBean objectValue, ErrorInfo error) {
        try {
            logFailure(objectValue, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Because T is inferred as RuntimeException, the compiler lets a checked throwable escape
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
