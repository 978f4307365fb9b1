/*
 * Sends an event report as a JSON POST to a back-end endpoint formed from the caller's base url.
 * upload needs a non-null bean with a non-empty data type. It then uses the oaid cached in shared
 * preferences under BaseUpHttpApi.oaidKey, or waits for fetchOaid's callback when none is cached.
 * reportData builds the request from the bean's source data plus device identifiers and
 * subscribes, and both success and failure only write log lines.
 */
package com.alveren.updata.http;

import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.bean.OppoUpBean;
import com.alveren.updata.call.UpDataCall;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.IpAddressUtil;
import com.alveren.updata.util.MD5Utils;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class OppoUpHttpApi extends BaseUpHttpApi {

    private String logTag = "上传数据 数据回传  oppo ";

    /**
     * The full address is the caller's base url followed by this path.
     */
    private static final String reportUrl =
            StringChartEncrypt.url_qiu + "-support/anonymous/oppoSystem/report";

    private void onReportSuccess(OppoUpBean data, String response) throws Exception {
        Logan.debug(logTag,data.getDataType() + response);
    }

    private void logError(ErrorInfo error) throws Exception {
        Logan.debug(logTag,"erroCode:" + error.getErrorCode() + ", errorMsg:" + error.getErrorMsg());
    }

    /**
     * The IMEI is read once for slot 0 and feeds three fields, each added only when it is
     * non-empty, since the boolean third argument of RxHttp's add decides whether the pair is
     * included. The oaid is sent twice under the same condition, AES-encrypted as ouId and raw as
     * oaId. The request is asynchronous, so this method returns before the server answers.
     */
    private void reportData(Context context,String url, OppoUpBean object,String Userid) {
        String imei = MesUtil.getImei(0,context);
        // addParams from the base class receives the bean's source data first, and the fixed
        // fields chained after it are appended to that request.
        addParams(RxHttp.postJson(url+reportUrl),object.getSourceData())
                .add("appType",1)
                .add("ascribeType",1)
                .add("channel",1)
                .add("timestamp",System.currentTimeMillis())
                .add("imei", MesUtil.encryptAes(imei,"XGAXicVG5GMBsx5bueOe4w=="), !TextUtils.isEmpty(imei))
                .add("imei0", imei, !TextUtils.isEmpty(imei))
                .add("imeiMd5", MD5Utils.md5(imei), !TextUtils.isEmpty(imei))
                .add("ouId", MesUtil.encryptAes(Userid,"XGAXicVG5GMBsx5bueOe4w=="), !TextUtils.isEmpty(Userid))
                .add("oaId", Userid, !TextUtils.isEmpty(Userid))
                .add("dataType", object.getDataType())
                .add("pkg", context.getPackageName())
                .add("clientIp", IpAddressUtil.getIpAddress(context))
                .add("type",0)
                .asResponse(String.class)
                .subscribe(response -> onReportSuccess(object,response),new OppoErrorCallback(this));
    }

    public void upload(Context context,String url, OppoUpBean data) {

        // A null bean or an empty data type stops the request, and string concatenation prints a
        // null bean as the text null.
        if (!(data != null &&
                !TextUtils.isEmpty(data.getDataType())
        )) {
            Logan.warn(logTag, " 因为必传字段为空中断请求" + data);
            return;
        }
        Logan.debug(logTag, "对象信息 ===>>>  " + data);

        // Because the default is an empty string, a missing preference and a stored empty value
        // both take the fetch path.
        String Userid = AndroidSpUtils.getString(BaseUpHttpApi.oaidKey, "");
        if (TextUtils.isEmpty(Userid)) {
            // Whatever string the callback delivers, even an empty one, becomes the oaid, and the
            // empty checks in reportData then leave out the oaid fields.
            fetchOaid(context,new UpDataCall() {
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
    public static void onReportError(OppoUpHttpApi api, ErrorInfo error) {
        try {
            api.logError(error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked throwable escapes without
     * being declared, and the erased cast does nothing at runtime.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
