/*
 * Sends an action as a GET to the base url plus a fixed report path, with action type, OAID,
 * timestamp, package and app version as query fields and the bean's params as headers. It keeps
 * its own cached id under "honor_oaid" rather than oaidKey, and obtains it through
 * AdvertisingIdClient instead of fetchOaid. Errors go to HonorErrorCallback.
 */
package com.alveren.updata.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alveren.updata.bean.HonorDataUpBean;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.AppUtils;
import com.hihonor.ads.identifier.AdvertisingIdClient;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class HonorUpHttpApi extends BaseUpHttpApi {

    private final static String reportPath = StringChartEncrypt.url_qiu+"-support/anonymous/rongyao/report";

    private String tag="上传数据 数据回传 荣耀 honor ";

    private void onSuccess(HonorDataUpBean upBean, String response) throws Exception {
        Logan.debug(tag, upBean.actType+response);
    }

    private void onError(ErrorInfo error) throws Exception {
        Logan.debug(tag, "erroCode:" + error.getErrorCode() + ", errorMsg:" + error.getErrorMsg());
    }

    @SuppressLint("CheckResult")
    private void sendRequest(Context context, String url, HonorDataUpBean upBean, String oaid) {

        Logan.debug(tag, upBean.actType  +"     " + oaid);

        // oaid is included only when non-empty; ts is the current time in milliseconds.
        addParams(RxHttp.get(url + reportPath), upBean.params)
                .add("actType",upBean.actType)
                .add("oaid",oaid,!TextUtils.isEmpty(oaid))
                .add("ts",System.currentTimeMillis())
                .add("pkg",context.getPackageName())
                .add("version", AppUtils.getVersionName(context))
                .asResponse(String.class)
                .subscribe(s -> onSuccess(upBean, s), new HonorErrorCallback(this));
    }

    public void report(Context context, String url, HonorDataUpBean upBean) {
        // A null bean or an empty actType stops here with nothing sent.
        if (upBean == null || TextUtils.isEmpty(upBean.actType)) {
            Logan.error(tag, " 因为必传字段为空中断请求");
            return;
        }
        Logan.debug(tag, "对象信息 ===>>>  " + upBean);
        String oaid = AndroidSpUtils.getString("honor_oaid", "");
        if (TextUtils.isEmpty(oaid))

            new Thread() {
                // The lookup runs on a new thread, so sendRequest is also called from that thread
                // rather than the caller's.
                public void run() {
                    try {
                        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);// 获取oaid
                        // A null info ends the thread without caching or sending anything.
                        if (info == null) {
                            Log.e(tag, "getAdvertisingIdInfo info is null!!");
                            return;
                        }
                        String oaid = info.id;
                        // Cached before sending, so later reports skip the lookup; info.isLimit is
                        // only logged and does not affect the request.
                        AndroidSpUtils.put("honor_oaid", oaid);
                        sendRequest(context, url, upBean, oaid);
                        Log.i(tag, "getAdvertisingIdInfo id=" + info.id + ", isLimitAdTrackingEnabled=" + info.isLimit);
                    } catch (Exception e) {
                        Log.i(tag, "getAdvertisingIdInfo Exception: ", e);
                    }
                }
            }.start();

        else sendRequest(context, url, upBean, oaid);


    }

    /** Static entry used by HonorErrorCallback; the checked exception of onError is rethrown unchecked. */
    public static void handleError(HonorUpHttpApi api, ErrorInfo error) {
        try {
            api.onError(error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // With T inferred as RuntimeException, the unchecked cast lets handleError rethrow the
        // original throwable unchanged.
        throw (T) throwable;
    }
}
