/*
 * Sends an event as a GET to the base url plus a fixed report path, with hashed device identifiers
 * as query fields and the bean's params as headers. report rejects a null bean, then uses the
 * cached OAID or waits for BaseUpHttpApi.fetchOaid before calling sendRequest. Errors are handed
 * to BaiduErrorCallback together with the bean.
 */
package com.alveren.updata.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.bean.BaiduUpBean;
import com.alveren.updata.call.UpDataCall;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.MD5Utils;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class BaiduUpHttpApi extends BaseUpHttpApi {

    private final static String reportPath = StringChartEncrypt.url_qiu+"-support/anonymous/baiduADSystem/report";

    private String tag="上传数据 数据回传百度";
    private void onSuccess(BaiduUpBean upBean, String response) throws Exception {
        Logan.debug(tag, upBean.actionType+response);
    }

    private void onError(BaiduUpBean upBean, ErrorInfo error) throws Exception {
        Logan.error(tag, upBean.actionType + error.getErrorMsg() + "  " + error.getErrorCode());
    }

    @SuppressLint("CheckResult")
    private void sendRequest(Context context, String url, BaiduUpBean upBean, String oaid) {
        String mei = MesUtil.getImei(0, context);
        String androidId = MesUtil.getAndroidId(context);
        Logan.debug(tag, "oaid : " + oaid);
        Logan.debug(tag, "imei : " + mei);
        // a_value and os are fixed constants and ts is the current time in milliseconds; the
        // Android ID, IMEI and OAID fields, and the hashed OAID, are added only when their source
        // value is non-empty.
        addParams(RxHttp.get(url + reportPath), upBean.params)
                .add("akey",upBean.akey).add("a_type",upBean.actionType).add("a_value",0)
                .add("android_id_md5", MD5Utils.md5(androidId), !TextUtils.isEmpty(androidId))
                .add("imei_md5",MD5Utils.md5(mei),!TextUtils.isEmpty(mei))
                .add("oaid", oaid, !TextUtils.isEmpty(oaid)).add("oaid_md5",MD5Utils.md5(oaid),!TextUtils.isEmpty(oaid))
                .add("os",2).add("ts",System.currentTimeMillis())
                .add("pkg", context.getPackageName()).asResponse(String.class)
                .subscribe(s -> onSuccess(upBean, s), new BaiduErrorCallback(this, upBean));
    }


    public void report(Context context, String url, BaiduUpBean upBean) {
        // Only a null bean is rejected; an empty actionType is still sent.
        if (upBean == null) {
            Logan.error(tag, " 因为必传字段为空中断请求");
            return;
        }
        Logan.debug(tag, "对象信息 ===>>>  " + upBean);
        String oaid = AndroidSpUtils.getString(oaidKey, "");
        // With no cached OAID the request is deferred to the fetch callback, which runs only if a
        // non-empty id is obtained.
        if (TextUtils.isEmpty(oaid)) fetchOaid(context, new UpDataCall() {
            @Override
            public void onResult(String oaid) {
                Logan.debug(tag, "UserId: " + oaid  );
                sendRequest(context, url, upBean, oaid);
            }
        });
        else sendRequest(context, url, upBean, oaid);

    }

    /** Static entry used by BaiduErrorCallback; the checked exception of onError is rethrown unchecked. */
    public static void handleError(BaiduUpHttpApi api, BaiduUpBean upBean, ErrorInfo error) {
        try {
            api.onError(upBean, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast lets the original
     * checked exception escape handleError without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
