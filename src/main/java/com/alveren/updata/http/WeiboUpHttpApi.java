/*
 * Reports an action to a back-end endpoint as an HTTP GET with query parameters. report requires a
 * bean with a non-empty action type and required value. It then uses the oaid cached in shared
 * preferences or waits for fetchOaid. reportData attaches the device model, OS release, user
 * agent, IP, a timestamp, and uppercase MD5 hashes of the Android ID, IMEI and oaid, and the
 * response or error is only logged.
 */
package com.alveren.updata.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alveren.updata.bean.WeiboUpBean;
import com.alveren.updata.call.UpDataCall;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.IpAddressUtil;
import com.alveren.updata.util.MD5Utils;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

/**
 * 上传回传信息
 */
public class WeiboUpHttpApi extends BaseUpHttpApi {

    private String logTag = "上传数据 数据回传  weibo xinlang 新浪 微博 ";

    private static final String reportUrl =
            StringChartEncrypt.url_qiu + "-support/anonymous/weiboSystem/report";

    private void onReportSuccess(WeiboUpBean data, String response) throws Exception {
        Logan.debug(logTag,data.getActType() + response);
    }

    private void logError(ErrorInfo error) throws Exception {
        Logan.debug(logTag,
                "erroCode:" + error.getErrorCode() + ", errorMsg:" + error.getErrorMsg());
    }

    /**
     * The suppression covers the ignored Disposable that subscribe returns.
     */
    @SuppressLint("CheckResult")
    private void reportData(Context context,String url, WeiboUpBean object, String Userid) {

        String imei = MesUtil.getImei(0,context);
        MesUtil.getMacAddress(context);
        String android_id = MesUtil.getAndroidId(context);

        // The hashes are uppercase hex, with the IMEI lowercased before hashing and the Android ID
        // and oaid hashed unchanged. The raw oaid has no include flag and is sent even when empty,
        // while its hash is dropped in that case. os is the word android joined directly to
        // Build.VERSION.RELEASE with no separator.
        addParams(RxHttp.get(url+reportUrl), object.getSourceData())
                .add("actType", object.getActType())
                .add("androidIdMd5", !TextUtils.isEmpty(android_id) ? MD5Utils.md5(android_id).toUpperCase() : "",
                        !TextUtils.isEmpty(android_id))
                .add("company", "qjxx")
                .add("imeiMd5", !TextUtils.isEmpty(imei) ? MD5Utils.md5(imei.toLowerCase()).toUpperCase() : "",
                        !TextUtils.isEmpty(imei))
                .add("ip", IpAddressUtil.getIpAddress(context))
                .add("model",  Build.MODEL)
                .add("oaid", Userid)
                .add("oaidMd5", !TextUtils.isEmpty(Userid) ? MD5Utils.md5(Userid).toUpperCase() : "",
                        !TextUtils.isEmpty(Userid))
                .add("os", "android" + Build.VERSION.RELEASE)
                .add("ts", System.currentTimeMillis())
                .add("ua", MesUtil.getUserAgent())
                .asResponse(String.class)
                .subscribe(response -> onReportSuccess(object,response), new WeiboUpErrorHandler(this));
    }

    public void report(Context context,String url, WeiboUpBean data) {

        // Both the action type and the required value must be non-empty, and a null bean also
        // stops the request.
        if (!(data != null
                && !TextUtils.isEmpty(data.getActType())
                && !TextUtils.isEmpty(data.getRequiredValue()))) {
            Logan.warn(logTag, " 因为必传字段为空中断请求" + data);
            return;
        }
        Logan.debug(logTag, "对象信息 ===>>>  " + data);

        String Userid = AndroidSpUtils.getString(BaseUpHttpApi.oaidKey, "");
        if (TextUtils.isEmpty(Userid)) {
            // The string delivered by the callback is used as the oaid unchanged.
            fetchOaid(context, new UpDataCall() {
                @Override
                public void onResult(String content) {
                    reportData(context,url,data,content);
                }
            });
        } else {
            reportData(context,url,data,Userid);
        }
    }

    // Logs a failed report; exceptions thrown while logging are rethrown unwrapped.
    public static void onReportError(WeiboUpHttpApi api, ErrorInfo error) {
        try {
            api.logError(error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Because T is inferred as RuntimeException, a checked throwable is rethrown without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
