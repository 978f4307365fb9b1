/*
 * Sends an action report as a JSON POST to a back-end endpoint formed from the caller's base url.
 * report requires a non-null bean with a non-empty action type. It then takes the cached oaid from
 * shared preferences, or calls fetchOaid and continues through onOaidReady. reportData adds hashed
 * device identifiers, the raw oaid, the channel, the package, the app version and a timestamp, and
 * only logs the result.
 */
package com.alveren.updata.http;

import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.ThirdDataReturnManager;
import com.alveren.updata.bean.XiMaLaYaUpBean;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.AppUtils;
import com.alveren.updata.util.IpAddressUtil;
import com.alveren.updata.util.MD5Utils;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class XiMaLaYaUpHttpApi extends BaseUpHttpApi {

    private String logTag = "上传数据 数据回传  喜马拉雅 ";

    private static final String reportUrl =
            StringChartEncrypt.url_qiu + "-support/anonymous/himalayaSystem/report";

    private void onReportSuccess(XiMaLaYaUpBean data, String response) throws Exception {
        Logan.debug(logTag, data.getActType()+response);
    }

    private void logError(ErrorInfo error) throws Exception {
        Logan.debug(logTag,
                "errorCode:" + error.getErrorCode() + ", errorMsg:" + error.getErrorMsg());
    }


    /**
     * This is the continuation for the fetchOaid lambda, and it only forwards to reportData.
     */
    private void onOaidReady(Context context, String url,
            XiMaLaYaUpBean object, String Userid) {
        reportData(context, url, object, Userid);
    }

    private void reportData(Context context,String url, XiMaLaYaUpBean object,String Userid) {

        String imei = MesUtil.getImei(0,context);
        String android_id = MesUtil.getAndroidId(context);
        // androidId has no include flag, so with no Android ID this empty string is what gets
        // sent.
        String android_id_md5 = "";
        if (!TextUtils.isEmpty(android_id)) {
            // The value is the uppercase hex MD5 of the Android ID, sent under the name androidId.
            android_id_md5 = MD5Utils.md5(android_id).toUpperCase();
        }
        // imeiMd5 and oaidMd5 hash the raw values without changing case and are added only when
        // their source is non-empty. The channel comes from the static
        // ThirdDataReturnManager.channelName and pkg comes from the context.
        addParams(RxHttp.postJson(url+reportUrl), object.getSourceData())
                .add("actType", object.getActType())
                .add("androidId", android_id_md5)
                .add("imeiMd5", MD5Utils.md5(imei), !TextUtils.isEmpty(imei))
                .add("oaid", Userid, !TextUtils.isEmpty(Userid))
                .add("ip",IpAddressUtil.getIpAddress(context))
                .add("oaidMd5", MD5Utils.md5(Userid), !TextUtils.isEmpty(Userid))
                .add("timestamp",System.currentTimeMillis())
                .add("channel", ThirdDataReturnManager.channelName)
                .add("pkg",context.getPackageName())
                .add("version", AppUtils.getVersionName(context))
                .asResponse(String.class)
                .subscribe(response -> onReportSuccess(object, response), new XiMaLaYaUpErrorHandler(this));

    }

    public void report(Context context,String url, XiMaLaYaUpBean data) {

        // A null bean or an empty action type stops the request before any identifier is read.
        if (!(data != null && !TextUtils.isEmpty(data.getActType()))) {
            Logan.warn(logTag, " 因为必传字段为空中断请求" + data);
            return;
        }
        Logan.debug(logTag, "对象信息 ===>>>  " + data);

        String Userid = AndroidSpUtils.getString(BaseUpHttpApi.oaidKey, "");
        if (TextUtils.isEmpty(Userid)) {
            // The oaid used is whatever string the fetchOaid callback passes in.
            fetchOaid(context, content -> onOaidReady(context,url,data,content));
        } else {
            reportData(context, url, data, Userid);
        }
    }

    // Logs a failed report; exceptions thrown while logging are rethrown unwrapped.
    public static void onReportError(XiMaLaYaUpHttpApi api, ErrorInfo error) {
        try {
            api.logError(error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException, so a checked throwable escapes undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
