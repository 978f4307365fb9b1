/*
 * Holds the full set of config keys that the reporting channels may read, each mapped to an empty
 * default, and exposes them through one static accessor. The class cannot be instantiated.
 */
package com.alveren.updata.config;

import java.util.HashMap;
import java.util.Map;

public final class DataReturnConfig {

    /**
     * Filled once by the static block at class load, with keys grouped per channel.
     * BaiduDomains.init reads data_baidu_akey and HonorDomains.init reads
     * data_rongyao_honor_certificate.
     */
    private static final Map<String, String> defaults = new HashMap<>();

    static {
        //init vivo
        defaults.put("data_vivo_srcid", "");
        defaults.put("data_vivo_advertiserid", "");
        defaults.put("data_vivo_clientid", "");

        //init xiaomi
        defaults.put("data_xiaomi_appid", "");
        defaults.put("data_xiaomi_customerid", "");
        //注册 激活
        defaults.put("data_xiaomi_active_signkey", "");
        defaults.put("data_xiaomi_active_encryptkey", "");
        defaults.put("data_xiaomi_active_new_signkey", "");
        defaults.put("data_xiaomi_active_new_encryptkey", "");
        //留存
        defaults.put("data_xiaomi_retention_signkey", "");
        defaults.put("data_xiaomi_retention_encryptkey", "");

        //init weibo
        defaults.put("data_weibo_company", "");

        //init 快手
        defaults.put("data_kuaishou_appId_pls", "");

        //快手api 广告渠道
        defaults.put("data_kuaishou_appname", "");

        //uc 汇川
        defaults.put("data_uc_huichuan_appId", "");
        defaults.put("data_uc_huichuan_appname", "");

        //toutiao
        defaults.put("data_toutiao_appId", "");

        //荣耀
        defaults.put("data_rongyao_honor_certificate","");

        //百度
        defaults.put("data_baidu_akey","");
    }

    /**
     * @return 默认配置，包含所有的key
     */
    public static Map<String, String> getDefaults() {
        // Returns the shared map itself, so any change a caller makes is seen by every later
        // caller.
        return defaults;
    }

    private DataReturnConfig() {
    }

}
