/*
 * Checks whether a domain is usable in three stages: confirm the device has a network, ping a
 * fallback host with the system ping command, and only then probe the domain itself. The probe
 * goes to the injected DomainService when one is given. Otherwise it is an HTTP request to the
 * domain's normalized URL with "ping" appended, carrying headers from the config params or default
 * app headers. The returned PingResultBean keeps connectivity in netState and the domain verdict
 * in state, and its start and end times bracket only the domain probe.
 */
package com.bm.live1.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.bm.live1.bean.PingResultBean;
import com.bm.live1.config.Config;
import com.bm.live1.entity.DomainEntity;
import com.bm.live1.http.HttpUtils;
import com.bm.live1.service.DomainService;
import com.bm.live1.utils.AppUtils;
import com.bm.live1.utils.LogUtils;
import com.bm.live1.utils.NetStateUtil;
import com.bm.live1.utils.NetworkUtils;

import java.util.Map;

/**
 * Ping 检测策略
 * 先通过ping命令验证网络连通性，再检测域名服务
 */
public class PingDetectionStrategy implements DetectionStrategy {
    /**
     * Must be non-null, because getHeaders reads both the params and the context from it.
     */
    private Config config;                        // 全局配置对象
    /**
     * May be null, in which case detect falls back to the default HTTP probe.
     */
    private DomainService domainService;          // 域名服务（支持自定义检测实现）

    /** 网络可达性检测缓存，默认true */
    private static boolean enabled =true;
    /** 记录上一次网络检测的时间戳（毫秒） */
    private static long lastCheckTime;

    public PingDetectionStrategy(Config config, DomainService domainService) {
        this.config = config;
        this.domainService = domainService;
    }

    /**
     * Both cache fields are static, so one cached reachability result would be shared by every
     * instance of this strategy.
     */
    public static long getLastCheckTime() {
        return lastCheckTime;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    @Override
    public PingResultBean detect(Context context, String fallbackHost, DomainEntity domainEntity) {
        PingResultBean pingResultBean = new PingResultBean();
        // The base URL is used for the log line, and after normalizing, as the prefix of the
        // default probe path.
        String domain = domainEntity.buildUrl();

        // 记录域名信息
        pingResultBean.setDomainBean(domainEntity.toDomainBean());

        LogUtils.debug("pingDomain:" + domain);

        // 1. 检查设备是否有网络连接
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // This returns before any ping or probe, so no start or end time is recorded for a
            // device that is offline.
            pingResultBean.setNetState(false);
            return pingResultBean;
        }

        // 2. 使用ICMP协议（系统ping命令）先验证网络连通性
        //    这一步只检测IP是否可达，不检测HTTP服务
        if (isReachable(fallbackHost)) {
            try {
                pingResultBean.setNetState(true);
                // The start time is taken after the ICMP ping, so end minus start measures only
                // the domain probe.
                pingResultBean.setStartTime(System.currentTimeMillis());

                // 3. 真正的域名健康检测：
                //    如果外部实现了DomainService接口则调用自定义检测方法；
                //    否则使用默认的HTTP请求来检测域名服务健康状态
                boolean debug = this.domainService != null ?
                        this.domainService.pingDomain(domain, domainEntity.getToken()) :
                        HttpUtils.checkOriginHit(context,
                                HttpUtils.normalizeUrl(domain) + "ping",
                                domainEntity.getToken(), getHeaders(), null);
                pingResultBean.setEndTime(System.currentTimeMillis());
                pingResultBean.setState(debug);
            } catch (Exception ex) {
                // An exception from the probe marks the domain failed but leaves netState true,
                // since the host ping already succeeded; the end time stays unset.
                ex.printStackTrace();
                pingResultBean.setState(false);
            }
        } else {
            // 网络不可达，直接判定IP不可用
            pingResultBean.setNetState(false);
            // When the fallback host is unreachable, the domain is never probed and both flags
            // come back false.
            pingResultBean.setState(false);
        }
        LogUtils.debug("pingResult:" + pingResultBean);
        return pingResultBean;
    }

    /**
     * 获取请求头，用于ping域名的HTTP请求
     * @return 请求头map，优先使用配置中的参数
     */
    protected Map<String, String> getHeaders() {
        // A non-empty params map replaces the default headers entirely; the two are not merged.
        if (config.getParams() != null && config.getParams().size() > 0) {
            return config.getParams();
        }
        return AppUtils.buildHeaders(config.getContext());
    }

    /**
     * 检查主机是否可达（ICMP ping）
     * 缓存机制：60秒内重复检查直接返回缓存结果
     * @param host 主机名
     * @return true 主机可达，false 不可达
     */
    protected boolean isReachable(String host) {
        // 复检缓存（减少重复ping调用）
        if (getLastCheckTime() > 0 && System.currentTimeMillis() - getLastCheckTime() < 60000) {
            // A lastCheckTime of 0 means no check has been recorded, so the cached flag is used
            // only after a recorded check less than 60000 ms old.
            return isEnabled();
        }
        // A null or empty host is replaced by a fixed default host before pinging.
        return NetStateUtil.ping(TextUtils.isEmpty(host) ? "www.baidu.com" : host);
    }
}
