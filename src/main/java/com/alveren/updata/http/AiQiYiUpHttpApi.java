/*
 * Sends an event as a JSON POST to the caller's base url plus a fixed report path, with device
 * identifiers in the body and the bean's params as headers. report checks the bean and reads the
 * cached OAID. If none is cached, it continues from the callback of BaseUpHttpApi.fetchOaid;
 * otherwise it sends at once.
 */
package com.alveren.updata.http;

import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.ThirdDataReturnManager;
import com.alveren.updata.bean.AiQiYiUpBean;
import com.alveren.updata.encrypt.StringChartEncrypt;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.AppUtils;
import com.alveren.updata.util.IpAddressUtil;
import com.alveren.updata.util.MD5Utils;
import com.alveren.updata.util.MesUtil;
import com.scorenet.sncomponent.loglib.Logan;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ErrorInfo;

public class AiQiYiUpHttpApi extends BaseUpHttpApi {
    /**
     * Resolved once at class load; the request url is the base url, then
     * StringChartEncrypt.url_qiu, then this suffix.
     */
    private final static String reportPath = StringChartEncrypt.url_qiu + "-support/anonymous/aiyiqiSystem/report";
    private String tag = "上传数据 数据回传  爱奇艺 ";

    private void onSuccess(AiQiYiUpBean bean, String response) throws Exception {
        Logan.debug(tag, String.format("%s 上报成功:%s", bean.eventType, response));
    }

    private void onError(ErrorInfo error) throws Exception {
        Logan.debug(tag, "errorCode:" + error.getErrorCode() + ", errorMsg:" + error.getErrorMsg());
    }

    private void reportWithOaid(Context context, String url, AiQiYiUpBean upBean, String oaid) {
        sendRequest(context, url, upBean, oaid);
    }

    private void sendRequest(Context context, String url, AiQiYiUpBean upBean, String oaid) {
        String mac = MesUtil.getMac(context);
        String imei = MesUtil.getImei(0, context);
        String androidId = MesUtil.getAndroidId(context);

        // An absent Android ID is sent as an empty string; a present one is MD5-hashed and
        // upper-cased.
        if (TextUtils.isEmpty(androidId)) androidId = "";
        else androidId = MD5Utils.md5(androidId).toUpperCase();

        // The boolean third argument to add decides whether the field is included, so imei, mac
        // and oaid are left out when empty; imei is lower-cased, and mac loses its colons and is
        // upper-cased, before hashing.
        addParams(RxHttp.postJson(url + reportPath), upBean.params)
                .add("androidId", androidId)
                .add("channel", ThirdDataReturnManager.channelName)
                .add("eventType", upBean.eventType)
                .add("imei", MD5Utils.md5(TextUtils.isEmpty(imei) ? "" : imei.toLowerCase()), !TextUtils.isEmpty(imei))
                .add("ip", IpAddressUtil.getIpAddress(context))
                .add("mac", MD5Utils.md5(TextUtils.isEmpty(mac) ? "" : mac.replaceAll(":", "").toUpperCase()), !TextUtils.isEmpty(mac))
                .add("oaid", oaid, !TextUtils.isEmpty(oaid))
                .add("pkg", context.getPackageName())
                .add("ua", MesUtil.getUserAgent())
                .add("version", AppUtils.getVersionName(context))
                .asResponse(String.class)
                .subscribe(s -> onSuccess(upBean, s), new AiQiYiErrorCallback(this));
    }

    public void report(Context context, String url, AiQiYiUpBean upBean) {
        // A null bean or an empty eventType stops here with nothing sent.
        if (upBean == null || TextUtils.isEmpty(upBean.eventType)) {
            Logan.error(tag, " 因为必传字段为空中断请求" + upBean);
            return;
        }
        Logan.debug(tag, "对象信息 ===>>>  " + upBean);
        String oaid = AndroidSpUtils.getString(oaidKey, "");
        if (TextUtils.isEmpty(oaid)) fetchOaid(context, fetchedOaid -> reportWithOaid(context, url, upBean, fetchedOaid));
        else sendRequest(context, url, upBean, oaid);

    }

    /** Static entry used by AiQiYiErrorCallback; the checked exception of onError is rethrown unchecked. */
    public static void handleError(AiQiYiUpHttpApi api, ErrorInfo error) {
        try {
            // onError declares Exception, so anything it throws is caught and passed on unwrapped.
            api.onError(error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is unchecked and T is inferred as RuntimeException at the call site, so the
        // original throwable propagates without a throws clause; returning the type lets callers
        // write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
