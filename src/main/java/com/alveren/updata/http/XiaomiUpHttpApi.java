/*
 * Sends a conversion report as a GET to reportUrl appended to a caller-supplied base url. report
 * checks the bean's required fields, then uses the OAID stored under oaidKey or, when none is
 * stored, waits for fetchOaid's callback before calling sendReport. sendReport normalises the
 * device ids, builds the query and subscribes, with success logged by logResponse and failures
 * routed through XiaomiErrorCallback and the static handleError to logError.
 */
package com.alveren.updata.http;

import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.bean.XiaomiUpBean;
import com.alveren.updata.call.UpDataCall;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.IpAddressUtil;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class XiaomiUpHttpApi extends BaseUpHttpApi {

    /**
     * Built once from StringChartEncrypt.url_qiu; sendReport prefixes it with the url passed to
     * report, so the caller supplies the host.
     */
    private static final String reportUrl = StringChartEncrypt.url_qiu + "-support/anonymous/emiSystem/report";

    private String logTag = "上传数据 数据回传  xiaomi ";


    private void logResponse(XiaomiUpBean bean, String response) throws Exception {
        Logan.debug(logTag, bean.aplink + response);

    }

    private void logError(ErrorInfo errorInfo) throws Exception {
        Logan.debug(logTag, "erroCode:" + errorInfo.getErrorCode() + ", errorMsg:" + errorInfo.getErrorMsg());

    }

    private void sendReport(Context context, String url, XiaomiUpBean bean,String userId) {
        String imei = MesUtil.getImei(0, context);

        // Both ids lose their dashes and are lowercased, e.g. "AB-12-CD" becomes "ab12cd"; a null
        // id skips this and is later left out by the isEmpty guard.
        if (imei != null) {
            imei = imei.replace("-", "");
            imei = imei.toLowerCase();
        }

        if (userId != null) {
            userId = userId.replace("-", "");
            userId = userId.toLowerCase();
        }

        // The third argument of add decides whether the pair is sent, so imei and oaid are omitted
        // when empty instead of going out blank; convTime is the send time in milliseconds.
        addParams(RxHttp.get( url + reportUrl),bean.headMap)
                .add("appId", bean.appId)
                .add("convTime",System.currentTimeMillis())//转化时间
                .add("imei",imei,!TextUtils.isEmpty(imei))//设备信息identify
                .add("oaid",userId,!TextUtils.isEmpty(userId))
                .add("convType",bean.aplink)//转化类型
                .add("clientIp", IpAddressUtil.getIpAddress(context))
                .add("customerId", bean.customer)//客户ID
                .add("singKey", bean.singKey)//签名秘钥
                .add("encryptKey", bean.encryptKey)//加密秘钥
                .add("ua", MesUtil.getUserAgent())//user agent
                .asResponse( String.class)
                .subscribe(response -> logResponse(bean, response), new XiaomiErrorCallback(this));
    }

    public void report(Context context, String url, XiaomiUpBean bean) {

         // aplink is not among the checked fields; a null bean stops here before any field is
         // read, and the warning then logs "null".
         if (bean == null
                || TextUtils.isEmpty(bean.appId)
                || TextUtils.isEmpty(bean.customer)
                || TextUtils.isEmpty(bean.encryptKey)
                || TextUtils.isEmpty(bean.singKey)) {
            Logan.warn(logTag, " 因为必传字段为空中断请求" + bean);
            return;
        }
        Logan.debug(logTag , "对象信息 ===>>>  " + bean);

        String oaid = AndroidSpUtils.getString(oaidKey, "");
        if (TextUtils.isEmpty(oaid)) {
            fetchOaid(context, new UpDataCall() {
                @Override
                public void onResult(String openID) {
                    sendReport(context,url,bean,openID);
                }
            });
        } else {
            sendReport(context,url,bean,oaid);
        }

    }

    /**
     * Static entry used by XiaomiErrorCallback; logError declares Exception, so a throwable from
     * it is rethrown through sneakyThrow without being wrapped.
     */
    public static void handleError(XiaomiUpHttpApi api, ErrorInfo f) {
        try {
            api.logError(f);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Through erasure the cast to T is not checked at run time, so a checked exception leaves
     * undeclared; the RuntimeException return type just lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
