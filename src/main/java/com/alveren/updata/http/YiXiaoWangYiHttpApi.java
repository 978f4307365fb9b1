/*
 * Sends a conversion report as a GET to reportUrl appended to a caller-supplied base url, carrying
 * hashed device ids. report rejects a null bean, then uses the OAID stored under oaidKey or, if
 * none is stored, waits for fetchOaid's result before calling sendReport. sendReport hashes and
 * pads the ids, subscribes, and logs success via logResponse; failures go through
 * YiXiaoWangYiErrorCallback and the static handleError to logError.
 */
package com.alveren.updata.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.bean.YiXiaoBean;
import com.alveren.updata.call.UpDataCall;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.IpAddressUtil;
import com.alveren.updata.util.MD5Utils;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class YiXiaoWangYiHttpApi extends BaseUpHttpApi {

    private static final String reportUrl = StringChartEncrypt.url_qiu + "-support/anonymous/yixiaoSystem/report";

    private String logTag = "上传数据 数据回传  yixiao wangyi  ";

    private void logResponse(YiXiaoBean yiXiaoBean, String response) throws Exception {
        Logan.debug(logTag,  yiXiaoBean.aplink + response);
    }

    private void logError(YiXiaoBean yiXiaoBean, ErrorInfo errorInfo) throws Exception {
        Logan.debug(logTag,  yiXiaoBean.aplink + errorInfo.getErrorMsg()+ "  "+errorInfo.getErrorCode() );
    }

    @SuppressLint("CheckResult")
    private void sendReport(Context context, String url, YiXiaoBean bean, String myAndroidId) {
        String imei = MesUtil.getImei(0, context);
        String macAddress = MesUtil.getMacAddress(context);
        Logan.debug(logTag, "oaid : " + myAndroidId);
        Logan.debug(logTag, "uniqueId : " + imei);

        // The IMEI is lowercased before hashing; when it is empty a hash of the empty string is
        // still computed, but the three IMEI params are skipped by their guards.
        String uid = TextUtils.isEmpty(imei)?"":imei.toLowerCase();
        String imeiMd5 =    MD5Utils.md5(uid);
        String oaid = MD5Utils.md5(TextUtils.isEmpty(myAndroidId)?"":myAndroidId.toLowerCase());
        // imei carries the plain MD5 of uid while imeiMd5 and uid both carry that hash passed
        // through MesUtil.padWithZeros; the MAC is uppercased before hashing, and oaid is sent
        // hashed rather than raw.
        addParams(RxHttp.get(url + reportUrl),bean.headMap)
                .add("imei",MD5Utils.md5(uid),!TextUtils.isEmpty(imei))
                .add("imeiMd5",MesUtil.padWithZeros(imeiMd5),!TextUtils.isEmpty(imei))
                .add("uid",MesUtil.padWithZeros(imeiMd5),!TextUtils.isEmpty(imei))
                .add("oaid",oaid,!TextUtils.isEmpty(myAndroidId))
                .add("actType", bean.aplink)
                .add("ip", IpAddressUtil.getIpAddress(context))
                .add("macAddress",MD5Utils.md5(TextUtils.isEmpty(macAddress)?"":macAddress.toUpperCase()),!TextUtils.isEmpty(macAddress))
                .add("os", "android")
                .add("ts", System.currentTimeMillis())
                .add("ua", MesUtil.getUserAgent())
                .asResponse(String.class)
                .subscribe(t ->logResponse(bean ,t) , new YiXiaoWangYiErrorCallback(this, bean));
    }

    public void report(Context context, String url, YiXiaoBean yiXiaoBean) {
        // Only a null bean is rejected; no field is checked, so an empty aplink still goes out as
        // actType.
        if (yiXiaoBean == null ) {
            Logan.warn(logTag, " 因为必传字段为空中断请求"+yiXiaoBean);
            return;
        }
        Logan.debug(logTag , "对象信息 ===>>>  " + yiXiaoBean);
        String oaid = AndroidSpUtils.getString(oaidKey, "");
        if (TextUtils.isEmpty(oaid)) {
            fetchOaid(context, new UpDataCall() {
                @Override
                public void onResult(String openID) {
                    Logan.debug(logTag, "UserId: " + openID);
                    sendReport(context,url,yiXiaoBean,openID);
                }

            });
        } else {
            sendReport(context,url,yiXiaoBean,oaid);
        }

    }

    /**
     * Called by YiXiaoWangYiErrorCallback with the bean of the failed request; exceptions from
     * logError are rethrown unwrapped through sneakyThrow.
     */
    public static void handleError(YiXiaoWangYiHttpApi api,YiXiaoBean bean, ErrorInfo f) {
        try {
            api.logError(bean,f);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
