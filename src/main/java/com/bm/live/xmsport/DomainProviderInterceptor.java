package com.bm.live.xmsport;

import android.text.TextUtils;

import com.bm.live1.TYDomainProviderSDK;
import com.bm.live1.bean.DomainBean;
import com.bm.live1.bean.PingResultBean;
import com.bm.live2.baselib.constant.BaseAppConfig;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.api.DomainCacheManager;
import com.bm.live2.common.api.HttpApiConstant;
import com.bm.live2.common.api.ResourceConfigApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rxhttp.wrapper.utils.LogUtil;

public class DomainProviderInterceptor implements Interceptor {
    /**
     * Cap on domain-switch retries after the first attempt, so one call makes at most three
     * network attempts.
     */
    private static final int RETRY_COUNT = 2;
    private String TAG = "Interceptor";

    /**
     * 判断请求的URL是否需要替换域名，图片、文件等资源请求不替换
     *
     */
    private static boolean checkNeedUpdate(String protocolAndHost, String relativeUrl) {
        // Matching is by substring anywhere in the lowercased relative part, so a query such as
        // "?img=a.png" also counts as a resource and keeps its host.
        boolean isResourceUrl = !TextUtils.isEmpty(relativeUrl)
            && (relativeUrl.toLowerCase().contains(".jpg")
            || relativeUrl.toLowerCase().contains(".png")
            || relativeUrl.toLowerCase().contains(".jpeg")
            || relativeUrl.toLowerCase().contains(".gif")
            || relativeUrl.toLowerCase().contains(".bmp")
            || relativeUrl.toLowerCase().contains(".webp")
            || relativeUrl.toLowerCase().contains(".svg")
            || relativeUrl.toLowerCase().contains(".zip")
            || relativeUrl.toLowerCase().contains(".7z")
            || relativeUrl.toLowerCase().contains(".rar")
            || relativeUrl.toLowerCase().contains(".skin")
            || relativeUrl.toLowerCase().contains(".gzip")
            || relativeUrl.toLowerCase().contains(".apk")
            || relativeUrl.toLowerCase().contains(".mp4")
            || relativeUrl.toLowerCase().contains(".flv")
            || relativeUrl.toLowerCase().contains(".mp3")
            || relativeUrl.toLowerCase().contains(".m3u8")
            || relativeUrl.toLowerCase().contains("/uploadpart"));
        if (isResourceUrl) {
            return false;
        }

        //接口参数配置的域名不可更新
        String mResourceDomain = ResourceConfigApi.getInstance().getResourceDomain();
        if (mResourceDomain != null && mResourceDomain.contains(protocolAndHost)) {
            return false;
        }
        //接口参数配置的域名不可更新
        String mResourceListDomain = ResourceConfigApi.getInstance().getResourceListDomain();
        if (mResourceListDomain != null && mResourceListDomain.contains(protocolAndHost)) {
            return false;
        }
        //直播地址的域名不可更新
        String mLiveM3u8Url = BaseAppConfig.getLiveM3u8Url();
        if (mLiveM3u8Url != null && mLiveM3u8Url.contains(protocolAndHost)) {
            return false;
        }

        //备用域名不可以替换
        List<String> mList = HttpApiConstant.getBackupDomains();
        if (mList != null && mList.size() > 0) {
            for (String s : mList) {
                // The direction is reversed here: the backup entry must be a substring of the
                // request prefix, not the other way round.
                if (s != null && protocolAndHost.contains(s)) {
                    return false;
                }
            }
        }
        // Reached only when no exclusion matched, so the request may be moved to another domain.
        return true;
    }

    /**
     * 提取请求URL中的协议和域名
     *
     */
    public static String getProtocolAndHostByUrl(URL requestUrl) {
        if (requestUrl == null)
            return "";
        String protocol = requestUrl.getProtocol();
        String host = requestUrl.getHost();
        int port = requestUrl.getPort();
        if (port == -1) {
            return String.format("%s://%s/", protocol, host);
        } else {
            return String.format("%s://%s:%s/", protocol, host, port);
        }
    }

    /**
     * 协议取原请求URL，域名取当前可用域名，拼接成新的请求URL
     *
     */
    private Request updateRequestURL(Request request, String protocolAndHost, String relativeUrl) {
        DomainBean currentDomain = TYDomainProviderSDK.getCurrentDomain();
        // With no current domain, the URL is rebuilt from the original prefix; getAuthority keeps
        // any port, so the address stays as it was.
        if (null == currentDomain
            || TextUtils.isEmpty(currentDomain.getDomain())) {
            try {
                URL requestUrl = new URL(protocolAndHost);
                String newUrl = String.format("%s://%s/", requestUrl.getProtocol(), requestUrl.getAuthority()) + relativeUrl;
                // 设置请求头
                Headers headers = request.headers();
                return request.newBuilder().url(newUrl).headers(headers).build();
            } catch (Exception e) {
                e.printStackTrace();
                return request;
            }
        }
        try {
            URL newUrl = new URL(currentDomain.getDomain());
            String fixUrl = String.format("%s://%s/", new URL(protocolAndHost).getProtocol(), newUrl.getHost());
            String newHttpUrl = fixUrl + relativeUrl;
            // 设置请求头
            Headers headers = request.headers();
            return request.newBuilder().url(newHttpUrl).headers(headers).build();
        } catch (Exception e) {
            e.printStackTrace();
            // Any malformed URL falls back to the unchanged request rather than failing the call.
            return request;
        }
    }

    /**
     * Returns the last response if there is one; otherwise rethrows the stored first-attempt
     * exception, keeping IOException and RuntimeException as they are and wrapping other checked
     * exceptions to fit the throws clause.
     */
    private static Response responseOrThrow(Response response, Exception error) throws IOException {
        if (response != null || error == null) return response;
        if (error instanceof IOException) throw (IOException) error;
        if (error instanceof RuntimeException) throw (RuntimeException) error;
        throw new IOException(error);
    }

    /**
     * 请求失败或耗时过长时，切换域名重试
     *
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl httpUrl = chain.request().url();
        String httpUrlStr = httpUrl.toString();
        String protocolAndHost = getProtocolAndHostByUrl(httpUrl.url());
        LogUtil.log("--------->signature protocolAndHost:" + protocolAndHost);
        String relativeUrl = httpUrlStr.replace(protocolAndHost, "");
        LogUtil.log("--------->signature relativeUrl:" + relativeUrl);
        String urlPath;
        Request request;

        boolean needUpdate = checkNeedUpdate(protocolAndHost, relativeUrl);
        if (needUpdate) {
            // 这里使用该方法进行动态域名替换，仅允许协议和域名模块动态处理
            request = updateRequestURL(chain.request(), protocolAndHost, relativeUrl);
        } else {
            request = chain.request();
        }

        Response response = null;
        Exception firstError = null;
        // Timing of the first attempt feeds the slow-response condition of the retry loop.
        long startNetTime = System.currentTimeMillis();
        try {
            // Exceptions from the first attempt are kept for later: response stays null, and code
            // becomes 404 below, so the retry loop runs.
            response = chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            firstError = e;
        }
        long endNetTime = System.currentTimeMillis();

        // A first attempt that threw is treated as 404, which is one of the retry codes.
        int code = response == null ? 404 : response.code();
        // Code 9527 posts a logout event, and the response still goes through the checks below.
        if (code == 9527) {
            LiveEventBus.get("KEY_LOGOUT_CODE_9527__", Boolean.class).post(true);
        }

        Logan.log("domain/code", "code=" + code + "/");

        // On success the original prefix is enabled, not the host of a rewritten request.
        if (code == 200 && needUpdate) {
            String domainFromUrl = protocolAndHost;
            TYDomainProviderSDK.enableDomain(new DomainBean(domainFromUrl, "", ""));
        }

        if (response != null && response.headers() != null && response.headers().names() != null) {
            String str_x_hit_server = response.headers().get("x-hit-server");
            Logan.log("domain/code", "x-hit-server=" + str_x_hit_server);
            // An "origin" hit, compared case-insensitively, ends handling without retry: a non-200
            // result first disables the host that was actually requested.
            boolean isorigin = "origin".equalsIgnoreCase(str_x_hit_server);
            if (isorigin && code != 200) {
                //命中源站且状态码不是200，标记该域名不可用
                TYDomainProviderSDK.disableDomain(new DomainBean(getProtocolAndHostByUrl(request.url().url()), "", ""));
                return response;
            }

            if (isorigin && code == 200) {
                return response;
            }
        }

        //判断是否需要切换域名重试
        int reqCnt = 0;

        // Retries when the first attempt took 30 s up to but not including 60 s, or on a listed
        // code; e.g. 200 after 45 s still retries, 200 after 65 s does not.
        long requestTime = endNetTime - startNetTime;
        while (((requestTime >= 30 * 1000 && requestTime < 60 * 1000) ||
            code == 504 || code == 503 || code == 502 || code == 405 || code == 404 || code == 403)
            && reqCnt < RETRY_COUNT) {
            Logan.log("domain/code", "code=" + code + "/" + "进入循环" + reqCnt);
            reqCnt++;
            //获取新的域名，切换域名
            TYDomainProviderSDK.disableDomain(new DomainBean(reqCnt == 1 ? getProtocolAndHostByUrl(request.url().url()) : protocolAndHost, "", ""));

            PingResultBean pingResultBean = TYDomainProviderSDK.getPingResult();
            // The ping result is used only when both of its state flags are true; otherwise the
            // next cached domain is taken.
            if (null != pingResultBean && pingResultBean.isState() && pingResultBean.isNetState()) {
                // The pinged domain is used only if the current host does not already contain it.
                // Otherwise the next cached domain is used, and none left returns the last
                // response, or rethrows the first attempt's exception if there is none.
                if (!protocolAndHost.contains(pingResultBean.getDomainBean().getDomain())) {
                    protocolAndHost = pingResultBean.getDomainBean().getDomain();
                    DomainCacheManager.getInstance().setCurrentDomain(pingResultBean.getDomainBean());
                } else {
                    DomainBean domainBean = DomainCacheManager.getInstance().getNextDomain();
                    if (null == domainBean) return responseOrThrow(response, firstError);
                    DomainCacheManager.getInstance().setCurrentDomain(domainBean);
                    protocolAndHost = domainBean.getDomain();
                }
            } else {
                DomainBean domainBean = DomainCacheManager.getInstance().getNextDomain();
                if (null == domainBean) return responseOrThrow(response, firstError);
                DomainCacheManager.getInstance().setCurrentDomain(domainBean);
                protocolAndHost = domainBean.getDomain();
            }

            if ((!TextUtils.isEmpty(protocolAndHost)) && !TextUtils.isEmpty(relativeUrl) && !protocolAndHost.endsWith("/") && !relativeUrl.startsWith("/")) {
                protocolAndHost = protocolAndHost + "/";
            }
            urlPath = protocolAndHost + relativeUrl;
            LogUtil.log("--------->signature urlPath:" + urlPath);
            //即不是https也不是http
            if (!urlPath.startsWith("https://") && !urlPath.startsWith("http://")) {
                if (urlPath.startsWith("https//")) {
                    //处理/错
                    urlPath = urlPath.replace("https//", "https://");
                } else if (urlPath.startsWith("http//")) {
                    //处理/错
                    urlPath = urlPath.replace("http//", "http://");
                } else {
                    //默认加上https
                    urlPath = "https://" + urlPath;
                }
            }

            LogUtil.log("--------->signature urlPath2:" + urlPath);
            // 更新请求URL
            request = request.newBuilder().url(urlPath).headers(request.headers()).build();
            // The previous response is closed before the new attempt; only the final response is
            // returned to the caller, still open.
            if (response != null) response.close();
            startNetTime = System.currentTimeMillis();
            // Exceptions from retries propagate at once; only the first attempt's exception is
            // held back.
            response = chain.proceed(request);
            code = response.code();
            endNetTime = System.currentTimeMillis();
            requestTime = endNetTime - startNetTime;
            if (code != 200) {
                DebugUtils.isDebug();
            }
        }
        return response;
    }
}
