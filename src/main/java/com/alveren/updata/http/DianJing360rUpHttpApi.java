/*
 * Sends an event as a GET to the base url plus a fixed report path, with the event type, hashed
 * IMEI and hashed OAID as query fields and the bean's params as headers. report rejects a null
 * bean, then uses the cached OAID or waits for BaseUpHttpApi.fetchOaid. Errors go to
 * DianJing360ErrorCallback with the bean.
 */
package com.alveren.updata.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.bean.DianJing360UpBean;
import com.alveren.updata.call.UpDataCall;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.MD5Utils;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class DianJing360rUpHttpApi extends BaseUpHttpApi {

    private final static String reportPath = StringChartEncrypt.url_qiu+"-support/anonymous/cn360/report";
    private String tag="上传数据 数据回传360点睛";



    private void onSuccess(DianJing360UpBean upBean, String response) throws Exception {
        Logan.debug(tag, upBean.eventType+response);
    }

    private void onError(DianJing360UpBean upBean, ErrorInfo error) throws Exception {
        Logan.error(tag, upBean.eventType + error.getErrorMsg() + "  " + error.getErrorCode());
    }

    @SuppressLint("CheckResult")
    private void sendRequest(Context context, String url, DianJing360UpBean upBean, String oaid) {
        String mei = MesUtil.getImei(0, context);
        Logan.debug(tag, "oaid : " + oaid);
        Logan.debug(tag, "imei : " + mei);

        // Both identifiers are always added and hashed here, with no empty check.
        addParams(RxHttp.get(url + reportPath), upBean.params)
                .add("eventType",upBean.eventType)
                .add("imei",MD5Utils.md5(mei))
                .add("oaid", MD5Utils.md5(oaid))
                .asResponse(String.class)
                .subscribe(s -> onSuccess(upBean, s), new DianJing360ErrorCallback(this, upBean));
    }


    public void report(Context context, String url, DianJing360UpBean upBean) {
        if (upBean == null) {
            Logan.error(tag, " 因为必传字段为空中断请求");
            return;
        }
        Logan.debug(tag, "对象信息 ===>>>  " + upBean);
        String oaid = AndroidSpUtils.getString(oaidKey, "");
        // The fetch callback runs only for a non-empty id, so with nothing cached and no id
        // obtained, no request is sent.
        if (TextUtils.isEmpty(oaid)) fetchOaid(context, new UpDataCall() {
            @Override
            public void onResult(String oaid) {
                Logan.debug(tag, "UserId: " + oaid  );
                sendRequest(context, url, upBean, oaid);
            }
        });
        else sendRequest(context, url, upBean, oaid);

    }

    /** Static entry used by DianJing360ErrorCallback; the checked exception of onError is rethrown unchecked. */
    public static void handleError(DianJing360rUpHttpApi api, DianJing360UpBean upBean, ErrorInfo error) {
        // Anything onError throws is rethrown unchanged through sneakyThrow, so the caller sees
        // the original exception.
        try {
            api.onError(upBean, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is unchecked; with T inferred as RuntimeException, the compiler needs no throws
        // clause.
        throw (T) throwable;
    }
}
