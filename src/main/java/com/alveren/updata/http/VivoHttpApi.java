/*
 * Posts a batch of data items as a JSON body to a back-end report endpoint. report rejects a null
 * bean or one missing an account id, source type or source id. It then resolves the oaid from
 * shared preferences or from fetchOaid. reportData stamps every item with the hashed oaid, sends
 * the whole bean serialized by DataJsonUtil as the body, and logs either the response or the
 * error.
 */
package com.alveren.updata.http;

import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.bean.VivoUpBean;
import com.alveren.updata.call.UpDataCall;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataJsonUtil;
import com.alveren.updata.util.MD5Utils;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class VivoHttpApi extends BaseUpHttpApi {

    private String logTag = "上传数据 数据回传  vivo ";

    private static final String reportUrl =
            StringChartEncrypt.url_qiu + "-support/anonymous/VivoSystem/report";

    private void onReportSuccess(VivoUpBean data, String response) throws Exception {
        Logan.debug(logTag, data + "\n" + response);
    }

    private void logError(ErrorInfo error) throws Exception {
        Logan.debug(logTag,
                "erroCode:" + error.getErrorCode() + ", errorMsg:" + error.getErrorMsg());
    }

    /**
     * This method mutates the caller's bean, overwriting each DataItem's user id before
     * serialization so that the JSON body carries the hash.
     */
    private void reportData(Context context,String url, VivoUpBean object,String Userid) {

        // Every item gets the MD5 of the same raw oaid.
        String oaid = Userid;
        for (VivoUpBean.DataItem dataItem: object.getDataList()) {
            String OaidValue = MD5Utils.md5(oaid);
            dataItem.setUserId(OaidValue);
            // After the loop Userid holds the hash for the log line, but with an empty data list
            // it keeps the raw oaid.
            Userid = OaidValue;
        }

        Logan.debug(logTag, "UserId: " + Userid);
        // The body is set from the serialized bean after addParams has received the source data.
        addParams(RxHttp.postJson(url+reportUrl), object.getSourceData())
                .setJsonParams(DataJsonUtil.toJson(object))
                .asResponse(String.class)
                .subscribe(response -> onReportSuccess(object, response), new VivoErrorCallback(this));
    }

    public void report(Context context,String url, VivoUpBean data) {

        // Null is rejected first because the field checks below would dereference it.
        if (data == null) {
            Logan.warn(logTag, " 因为必传字段为空中断请求");
            return;
        }

        // All three identifiers must be non-empty, otherwise nothing is sent.
        if (!(!TextUtils.isEmpty(data.getAccountId())
                && !TextUtils.isEmpty(data.getSourceType())
                && !TextUtils.isEmpty(data.getSourceId())
        )) {
            Logan.warn(logTag, " 因为必传字段为空中断请求" + data);
            return;
        }

        Logan.debug(logTag, "对象信息 ===>>>  " + data);

        String Userid = AndroidSpUtils.getString(BaseUpHttpApi.oaidKey, "");
        if (TextUtils.isEmpty(Userid)) {
            fetchOaid(context,new UpDataCall() {
                @Override
                public void onResult(String userId) {
                    Logan.debug(logTag, "UserId: " + userId);
                    reportData(context,url,data,userId);
                }
            });
        } else {
            reportData(context,url,data,Userid);

        }
    }

    // Logs a failed report; exceptions thrown while logging are rethrown unwrapped.
    public static void onReportError(VivoHttpApi api, ErrorInfo error) {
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
