/*
 * Sends an action as a GET to the base url plus a fixed report path, with device fields such as
 * IMEI, IP, model, OAID and user agent as query fields and the bean's params as headers. report
 * rejects a null bean, then uses the cached OAID or waits for BaseUpHttpApi.fetchOaid. Errors go
 * to KuaiShouErrorCallback with the bean.
 */
package com.alveren.updata.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alveren.updata.bean.ComDataUpBean;
import com.alveren.updata.call.UpDataCall;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.IpAddressUtil;
import com.alveren.updata.util.MD5Utils;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class KuaiShouApiHttpApi extends BaseUpHttpApi {

    private final static String reportPath = StringChartEncrypt.url_qiu+"-support/anonymous/kuaishouSystem/report";

    private String tag="上传数据 数据回传  kuaishou Api ";

    private void onSuccess(ComDataUpBean upBean, String response) throws Exception {
        Logan.debug(tag, upBean.actType+response);
    }

    private void onError(ComDataUpBean upBean, ErrorInfo error) throws Exception {
        Logan.error(tag, upBean.actType + error.getErrorMsg() + "  " + error.getErrorCode());
    }

    @SuppressLint("CheckResult")
    private void sendRequest(Context context, String url, ComDataUpBean upBean, String oaid) {
        String imei = MesUtil.getImei(0, context);
        Logan.debug(tag, "oaid : " + oaid);
        Logan.debug(tag, "imei : " + imei);
        // The IMEI goes out twice: imeiMd5 via md5Digest, only when present, and imei via md5,
        // sent as an empty string when absent; oaid and the constant os are always added.
        addParams(RxHttp.get(url + reportPath), upBean.params)
                .add("actType",upBean.actType)
                .add("imeiMd5", MD5Utils.md5Digest(imei), !TextUtils.isEmpty(imei))
                .add("imei", TextUtils.isEmpty(imei) ? "" : MD5Utils.md5(imei))
                .add("ip", IpAddressUtil.getIpAddress(context))
                .add("model", Build.MODEL).add("oaid",oaid)
                .add("os","0")
                .add("ts",System.currentTimeMillis())
                .add("ua", MesUtil.getUserAgent())
                .asResponse(String.class)
                .subscribe(s -> onSuccess(upBean,  s), new KuaiShouErrorCallback(this, upBean));
    }


    public void report(Context context, String url, ComDataUpBean upBean) {
        // Only a null bean is rejected; an empty actType is still sent.
        if (upBean == null) {
            Logan.error(tag, " 因为必传字段为空中断请求");
            return;
        }
        Logan.debug(tag, "对象信息 ===>>>  " + upBean);
        String oaid = AndroidSpUtils.getString(oaidKey, "");
        // If nothing is cached, sending waits for fetchOaid, whose callback runs only for a
        // non-empty id.
        if (TextUtils.isEmpty(oaid)) fetchOaid(context, new UpDataCall() {
            @Override
            public void onResult(String oaid) {
                Logan.debug(tag, "UserId: " + oaid);
                sendRequest(context, url, upBean, oaid);
            }
        });
        else sendRequest(context, url, upBean, oaid);

    }

    /** Static entry used by KuaiShouErrorCallback; the checked exception of onError is rethrown unchecked. */
    public static void handleError(KuaiShouApiHttpApi api, ComDataUpBean upBean, ErrorInfo error) {
        // The checked exception that onError can throw is caught and rethrown unchanged via
        // sneakyThrow.
        try {
            api.onError(upBean, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast, with T inferred as RuntimeException, lets the original throwable
        // escape without a throws clause.
        throw (T) throwable;
    }
}
