/*
 * Picks one reporting handler per app build and forwards report calls to it. init must run first,
 * from the Application: it stores the channel, initialises the storage helper, resolves a report
 * type string from the same config map, creates the matching ReportDomains implementation and
 * passes that map to the handler's own init. The static handler is the only state the three report
 * methods share. Each one forwards its arguments unchanged and does nothing while no handler is
 * set.
 */
package com.alveren.updata;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.domain.AiQiYiDomains;
import com.alveren.updata.domain.BaiduDomains;
import com.alveren.updata.domain.DianJing360Domains;
import com.alveren.updata.domain.HonorDomains;
import com.alveren.updata.domain.KuaiShouApiDomains;
import com.alveren.updata.domain.KuaiShouDomains;
import com.alveren.updata.domain.OppoDomains;
import com.alveren.updata.domain.QuTouTiaoDomains;
import com.alveren.updata.domain.ReportDomains;
import com.alveren.updata.domain.ToutiaoDomains;
import com.alveren.updata.domain.UcHuiChuanApiDomains;
import com.alveren.updata.domain.UcHuiChuanDomains;
import com.alveren.updata.domain.VivoDomains;
import com.alveren.updata.domain.WeiboDomains;
import com.alveren.updata.domain.XiMaLaYaDomains;
import com.alveren.updata.domain.XiaomiDomains;
import com.alveren.updata.domain.YiXiaoWangDomains;
import com.alveren.updata.domain.YouDaoDomains;
import com.alveren.updata.domain.YouKuDomains;
import com.alveren.updata.util.AndroidSpUtils;

import io.reactivex.annotations.Nullable;

import java.util.Map;

public class ThirdDataReturnManager {

    /**
     * Stays null until init meets a known report type, so every forwarding method checks it before
     * use.
     */
    @Nullable
    private static ReportDomains reportDomains;
    /**
     * Public and mutable; init overwrites it on every call.
     */
    public static String channelName = "";

    /**
     * 在application中初始化方法
     */
    public static void init(Application app, Map<String, String> buildConfigValueMap) {
        // The map is read twice, and the channel name is itself the key of the report type. For
        // example, {"channel"="c1", "c1"="oppo_channel"} gives channelName c1 and type
        // oppo_channel, which selects OppoDomains.
        channelName = buildConfigValueMap.get("channel");
        String dataReturnType = buildConfigValueMap.get(channelName);
        // Runs before the empty-type return, so the storage helper is initialised even for builds
        // with no reporting channel.
        AndroidSpUtils.init(app.getApplicationContext());
        if (TextUtils.isEmpty(dataReturnType)) return;
        // A type string with no matching case assigns nothing and leaves the handler as it was,
        // which is null on the first call.
        switch (dataReturnType) {
            case "weibo_channel":
                reportDomains = new WeiboDomains();
                break;
            case "uc_huichuan_sdk_channel":
                reportDomains = new UcHuiChuanDomains();
                break;
            case "uc_huichuan_channel":
                reportDomains = new UcHuiChuanApiDomains();
                break;
            case "kuaishou_channel":
                reportDomains = new KuaiShouDomains();
                break;
            case "toutiao_channel":
                reportDomains = new ToutiaoDomains();
                break;
            case "kuaishou_api_channel":
                reportDomains = new KuaiShouApiDomains();
                break;
            case "qutoutiao_channel":
                reportDomains = new QuTouTiaoDomains();
                break;
            case "aiqiyi_channel":
                reportDomains = new AiQiYiDomains();
                break;
            case "vivo_channel":
                reportDomains = new VivoDomains();
                break;
            case "xiaomi_channel":
                reportDomains = new XiaomiDomains();
                break;
            case "rongyao_honor_channel":
                reportDomains = new HonorDomains();
                break;
            case "sanliuling_channel":
                reportDomains = new DianJing360Domains();
                break;
            case "yixiao_channel":
                reportDomains = new YiXiaoWangDomains();
                break;
            case "youdao_channel":
                reportDomains = new YouDaoDomains();
                break;
            case "oppo_channel":
                reportDomains = new OppoDomains();
                break;
            case "baidu_channel":
                reportDomains = new BaiduDomains();
                break;
            case "ximalaya_channel":
                reportDomains = new XiMaLaYaDomains();
                break;
            case "youku_channel":
                reportDomains = new YouKuDomains();
                break;
        }
        // The chosen handler receives the whole config map and reads its own keys from it, such as
        // a certificate or an app key.
        if (reportDomains != null)
            reportDomains.init(app, buildConfigValueMap);
    }

    /**
     * 特有的事件上传
     */
    public static void reportEvent(Context context, String param, Map<String, String> param2, String recordType) {
        // param and param2 become the handler's m and body, and recordType lands in the handler's
        // channelName parameter.
        if (reportDomains != null)
            reportDomains.reportCustom(context, param, param2, recordType);
    }

    /**
     * 一些sdk需要分上报激活和上报留存
     */
    public static void reportActivation(Context context, String param, Map<String, String> param2, String recordType) {
        // Handlers choose between activation and retention themselves from stored launch flags, so
        // one call may send either event or nothing.
        if (reportDomains != null)
            reportDomains.reportActive(context, param, param2, recordType);
    }

    /**
     * 上报注册事件
     */
    public static void reportRegister(Context context, String param, Map<String, String> param2, String recordType) {
        // Ignored without error before init, or when init found no handler.
        if (reportDomains != null)
            reportDomains.reportRegister(context, param, param2, recordType);
    }
}
