/*
 * Abstract base for domain services. It holds the Config and a shared Gson, declares the ping,
 * report and fetch operations that subclasses implement, and builds the signed report parameters
 * and common request params they send.
 */
package com.bm.live1.service;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.callback.Callback;
import com.bm.live1.config.Config;
import com.bm.live1.entity.DomainEntity;
import com.bm.live1.http.req.ReportDomainReq;
import com.bm.live1.utils.AppUtils;
import com.bm.live1.utils.LogUtils;
import com.bm.live1.utils.MD5Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract  class  DomainService {

    protected Gson gson = new Gson();
    private Config config;

    public DomainService(Config config) {
        this.config = config;
    }

    /**
     * 节点连通性检测
     * @return 检测结果
     */
    public abstract boolean pingDomain(String domain, String ping);

    /**
     * 上报无效节点 默认使用给定的host(节点域名)和API上报，如果设置自定义的Api则会使用自定义API上报
     * @param host 节点的host
     * @param validDomains 有效的节点
     * @param invalidDomains 失败的节点
     */
    public abstract void reportInvalidDomains(String host,
                                              List<DomainEntity> validDomains,
                                              List<DomainEntity> invalidDomains);

    /**
     * 获取域名列表
     * @param currHost 上一次的节点域名 用于拉取新的节点
     */
    public abstract void requestDomains(String currHost, String pullDomain, Callback<List<DomainBean>> callback);

    /**
     * 构建上报参数
     */
    protected Map<String, String> buildReportParams(List<DomainEntity> entities,
                                                    List<DomainEntity> offEntities) {
        // h1 is Unix time in seconds; for example, a clock reading of 1700000000123 ms gives
        // 1700000000.
        int h1 = (int) (System.currentTimeMillis() / 1000);
        ReportDomainReq report = ReportDomainReq.buildReport(config.getContext(), "", entities, offEntities);
        String body = gson.toJson(report);
        LogUtils.debug(body);
        // h2 is the MD5 of a fixed prefix, the JSON body and h1 joined together, so the signature
        // is tied to both the body and the timestamp sent with it.
        String h2 = MD5Utils.md5("SIGN_SALT_PLACEHOLDER" + body + h1);
        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("body", body);
        valueMap.put("h2", h2);
        valueMap.put("h1", String.valueOf(h1));
        return valueMap;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Config params are used when non-empty; otherwise headers built from the context are
     * returned. Callers pass the result through filterParams.
     */
    protected Map<String, String> getCommonParams() {
        if (config.getParams() != null && config.getParams().size() > 0) {
            return config.getParams();
        } else {
            return AppUtils.buildHeaders(config.getContext());
        }
    }
}
