/*
 * Sends a report carrying an op2 value as a JSON POST to a back-end endpoint formed from the
 * caller's base url. upload requires a non-null bean with a non-empty op2 value. It then takes the
 * oaid cached in shared preferences, or calls fetchOaid and continues through onOaidReady.
 * reportData gathers the IMEI, MAC address, Android ID, user agent and app version, hashes the
 * device values, subscribes, and only logs the outcome.
 */
package com.alveren.updata.http;

import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.ThirdDataReturnManager;
import com.alveren.updata.bean.QuTouTiaoUpBean;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.AppUtils;
import com.alveren.updata.util.IpAddressUtil;
import com.alveren.updata.util.MD5Utils;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class QuTouTiaoHttpApi extends BaseUpHttpApi {

    private String logTag = "上传数据 数据回传  趣头条 ";

    private static final String reportUrl =
            StringChartEncrypt.url_qiu + "-support/anonymous/qutoutiaoSystem/report";

    private void onReportSuccess(QuTouTiaoUpBean data, String response) throws Exception {

        Logan.debug(logTag,
                String.format("%s 上报成功:%s", data.getOp2Value(), response));
    }

    private void logError(ErrorInfo error) throws Exception {
        Logan.debug(logTag,
                "errorCode:" + error.getErrorCode() + ", errorMsg:" + error.getErrorMsg());
    }

    /**
     * This is the continuation used by the fetchOaid lambda, and it only forwards to reportData.
     */
    private void onOaidReady(Context context, String url, QuTouTiaoUpBean data, String Userid) {
        reportData(context, url, data, Userid);
    }

    private void reportData(Context context,String url, QuTouTiaoUpBean object,String Userid) {

        String imei = MesUtil.getImei(0,context);
        String mac = MesUtil.getMacAddress(context);
        String android_id = MesUtil.getAndroidId(context);
        // It starts empty so that a missing Android ID still leaves a non-null string for the hash
        // below.
        String bEncodeAndroidId_MD5_UP = "";
        if (!TextUtils.isEmpty(android_id)) {
            // This is the uppercase hex MD5 of the Android ID, and androidIdMd5 hashes this string
            // again, so the server receives the MD5 of the uppercased MD5.
            bEncodeAndroidId_MD5_UP = MD5Utils.md5(android_id).toUpperCase();
        }
        // androidIdMd5 has no include flag and is always sent, whereas imeiMd5, mac and oaId are
        // dropped when their source is empty. The IMEI is lowercased before hashing, and the MAC
        // loses its colons and is uppercased first, so aa:bb:cc:dd:ee:ff is hashed as
        // AABBCCDDEEFF. The channel comes from the static ThirdDataReturnManager.channelName.
        addParams(RxHttp.postJson(url+reportUrl),object.getSourceData())
                .add("androidIdMd5", MD5Utils.md5(bEncodeAndroidId_MD5_UP))
                .add("channel", ThirdDataReturnManager.channelName)
                .add("op2",object.getOp2Value())
                .add("imeiMd5",
                        MD5Utils.md5(!TextUtils.isEmpty(imei) ? imei.toLowerCase() : ""),
                        !TextUtils.isEmpty(imei))
                .add("ip",IpAddressUtil.getIpAddress(context))
                .add("mac",
                        MD5Utils.md5(
                                !TextUtils.isEmpty(mac) ? mac.replaceAll(":", "").toUpperCase() : ""),
                        !TextUtils.isEmpty(mac))
                .add("oaId", Userid, !TextUtils.isEmpty(Userid))
                .add("pkg",context.getPackageName())
                .add("ua", MesUtil.getUserAgent())
                .add("version", AppUtils.getVersionName(context))
                .asResponse(String.class)
                .subscribe(response -> onReportSuccess(object, response), new QuTouTiaoErrorCallback(this));
    }

    public void upload(Context context,String url, QuTouTiaoUpBean data) {

        // Only the bean and op2 are required, and missing device identifiers just drop their
        // fields later.
        if (!(data != null && !TextUtils.isEmpty(data.getOp2Value()))) {
            Logan.warn(logTag, " 因为必传字段为空中断请求" + data);
            return;
        }
        Logan.debug(logTag, "对象信息 ===>>>  " + data);


        String Userid = AndroidSpUtils.getString(BaseUpHttpApi.oaidKey, "");
        if (TextUtils.isEmpty(Userid)) {
            // The oaid reported is whatever string the fetchOaid callback delivers.
            fetchOaid(context, content -> onOaidReady(context,url,data,content));
        } else {
            reportData(context, url, data, Userid);
        }
    }

    // Logs a failed report; exceptions thrown while logging are rethrown unwrapped.
    public static void onReportError(QuTouTiaoHttpApi api, ErrorInfo error) {
        try {
            api.logError(error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Since T is inferred as RuntimeException, a checked throwable passes through undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
