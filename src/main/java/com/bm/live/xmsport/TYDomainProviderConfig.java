/*
 * Sets up the domain provider SDK at startup. It picks a domain list by build flag, builds the
 * common request headers, and passes both to TYDomainProviderSDK.init with a signing hook, a
 * custom domain-request API and the OOS URLs. CDNSignature receives the same list just before.
 */
package com.bm.live.xmsport;

import android.content.Context;
import android.util.Base64;

import com.bm.live1.TYDomainProviderSDK;
import com.bm.live1.bean.DomainBean;
import com.bm.live1.callback.WarningCallback;
import com.bm.live1.cdn.CDNSignature;
import com.bm.live1.customapi.CustomApi;
import com.bm.live1.http.signature.IParamsSignature;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.HttpApiConstant;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.api.encrypt.StringConstant;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.wrapper.interceptor.ParamsSignature;

public class TYDomainProviderConfig {

    public static void init(Context context) {

        List<DomainBean> mList;
        // Flags are checked in the order dev, test, beta; the first true one wins, and release is
        // the default.
        if (DebugUtils.isDev()) {
            mList = getDevDomainList();
        } else if (DebugUtils.isTest()) {
            mList = getTestDomainList();
        } else if (DebugUtils.isBeta()) {
            mList = getBetaDomainList();
        } else {
            mList = getReleaseDomainList();
        }

        Map<String, String> headers = new HashMap<>();
        JSONObject headerJson = new JSONObject();
        // If any put fails, the partly filled JSON is still sent below.
        try {
            String clientTypeKey = "client-type";
            String clientTypeValue = "andorid-" + StringChartEncrypt.url_qiu2;
            headerJson.put(clientTypeKey, clientTypeValue);

            String v1 = "version";
            headerJson.put(v1, AppUtils.getVersionName());

            String cid = "deviceId";
            headerJson.put(cid, AppUtils.getDeviceId());

        } catch (Exception e) {
            e.printStackTrace();
        }

        {
            // The final map holds three entries: "http-header" with the JSON string, "version",
            // and a plain "client-type" whose value differs from the one inside the JSON.
            String httpHeader = "http-header";
            String httpHeaderValue = headerJson.toString();
            headers.put(httpHeader, httpHeaderValue);
        }

        {
            String httpHeader = "version";
            String httpHeaderValue = AppUtils.getVersionName();
            headers.put(httpHeader, httpHeaderValue);
        }

        {
            String httpHeader = "client-type";
            String httpHeaderValue = "android";
            headers.put(httpHeader, httpHeaderValue);
        }

        // The same list instance goes to both CDNSignature and the SDK builder.
        CDNSignature.getInstance().setDomains(mList);

        // 域名配置
        TYDomainProviderSDK.init(
            new TYDomainProviderSDK.Builder()
                .setContext(context)// 配置上下文
                .setEnableCache(false)
                .setEncrypted(DebugUtils.isDebug() || DebugUtils.isBeta())
                .setDomains(mList)// 配置域名库
                .setParams(headers)// 公共请求头
                .setWhitelist(StringConstant.getCdnNames())// 配置CDN线路
                .printLog(DebugUtils.isDebug())// 配置打印日志
                .setSignature(new IParamsSignature() {
                    @Override
                    public Map<String, String> getSign(String paramsStr) {
                        // The signature map comes from ParamsSignature.b unchanged.
                        return ParamsSignature.b(paramsStr);
                    }
                })
                .setWarningCallback(new WarningCallback() {
                    @Override
                    public void onCallback() {
                        // 报警回调
                    }
                })
                .customApi(createRequestDomainmApi())
                .setOosDomainUrls(HttpApiConstant.getOosDomainUrls())
                .build());

    }

    /**
     * getApi returns the request-domain endpoint from HttpApiConstant; getParams returns null and
     * getHost returns "".
     */
    private static CustomApi createRequestDomainmApi() {
        return new CustomApi() {
            @Override
            public Map<String, String> getParams() {
                return null;
            }

            @Override
            public String getApi() {
                return HttpApiConstant.getRequestDomain();
            }

            @Override
            public String getHost() {
                return "";
            }
        };
    }

    private static String decode(int index) {
        String r = "";
        try {
            String encoded = AppUtils.getString(index);
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            String decoded = new String(bytes);
            r = decoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logan.log("0xdecode1", "r=" + DefaultV.orEmpty(r));
        return DefaultV.orEmpty(r);


    }

    // 生产域名库
    private static List<DomainBean> getReleaseDomainList() {
        // Called inside init before TYDomainProviderSDK.init runs, so it reads whatever sorted
        // domains the SDK holds at that moment, falling back to the three built-in release domains
        // only when that is null or empty.
        List<DomainBean> list = TYDomainProviderSDK.getSortedDomains();
        if (null != list && list.size() > 0) {
            return list;
        }

        // Arrays.asList gives a fixed-size list, so adding or removing entries later throws
        // UnsupportedOperationException.
        return Arrays.asList(
            StringConstant.getReleaseDomain1(),
            StringConstant.getReleaseDomain2(),
            StringConstant.getReleaseDomain3()
        );
    }

    // 测试域名库
    private static List<DomainBean> getTestDomainList() {
        return Arrays.asList(
            StringConstant.getTestDomain1(),
            StringConstant.getTestDomain2()
        );
    }

    // 开发域名库
    private static List<DomainBean> getDevDomainList() {
        // singletonList is immutable and holds exactly one domain.
        return Collections.singletonList(StringConstant.getDevDomain());
    }

    // 体验域名库
    private static List<DomainBean> getBetaDomainList() {
        return Arrays.asList(
            StringConstant.getBetaDomain1(),
            StringConstant.getBetaDomain2()
        );
    }

}
