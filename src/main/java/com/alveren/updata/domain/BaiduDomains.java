/*
 * Sends a registration event, a one-time activation and a one-time retention event through
 * BaiduUpHttpApi. buildBean stamps each bean with the app key that init reads from the config map,
 * so init must run before any report or the key in the beans is null. Activation and retention
 * progress lives in flags stored through AndroidSpUtils, under key names shared with the other
 * ReportDomains classes.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.BaiduUpBean;
import com.alveren.updata.http.BaiduUpHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

public class BaiduDomains implements ReportDomains {
    /**
     * Set only by init, from the data_baidu_akey entry, and copied into every bean by buildBean.
     */
    private String appKey;
    private final BaiduUpHttpApi api;

    public BaiduDomains() {
        api = new BaiduUpHttpApi();
    }
    //注册
    @Override
    public void reportRegister(Context context, String m, Map<String, String> body, String channelName) {
        // Registration is sent on every call, with no stored flag guarding against repeats.
        BaiduUpHttpApi api = new BaiduUpHttpApi();
        Logan.log("上传数据 数据回传 百度 开始上报注册 ");
        BaiduUpBean upBean = buildBean(context, "register", body);
        api.report(context, m, upBean);
    }
    @Override
    public void reportActive(Context context, String m, Map<String, String> body, String channelName) {
        boolean isFirstLaunch = isFirstLaunch();
        if (isFirstLaunch) {
            //首次启动，上报激活
            Logan.log("上传数据 数据回传 百度 开始上报激活 ");
            // "activate" and "retain_1day" below are the action type strings for the two branches.
            String type = "activate";
            BaiduUpBean bean = buildBean(context, type, body);
            api.report(context, m, bean);

            //标记为已启动过，并记录激活日期
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", false);
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            //判断当前日期是否是激活日期，不是就上报留存
            String strNow = DataUtils.formatDate(new Date());
            String SP_IS_OPEN_TODAY = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");
            Logan.log("上传数据 数据回传 百度 已经上报激活  ");
            // Launches on the activation date are skipped. The first launch on a later date sends
            // retention once, and after that the flag blocks any further sends.
            if (!SP_IS_OPEN_TODAY.equals(strNow)) {
                boolean SP_IS_HAS_RETENTION = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", false);
                Logan.log("上传数据 数据回传 百度 开始上报留存 需要判断 留存有没有上报过  " + SP_IS_HAS_RETENTION);
                if (!SP_IS_HAS_RETENTION) {
                    Logan.log("上传数据 数据回传 百度 开始 上报留存  ");
                    String type = "retain_1day";
                    BaiduUpBean bean = buildBean(context, type, body);
                    api.report(context, m, bean);
                    AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST2", true);
                }
            }
        }
    }

    @Override
    public void init(Application context, Map<String, String> buildConfigValueMap) {
        appKey = buildConfigValueMap.get("data_baidu_akey");
    }

    @Override
    public void reportCustom(Context context, String m, Map<String, String> body, String channelName) {

    }

    protected BaiduUpBean buildBean(Context context, String type, Map<String, String> body) {
        BaiduUpBean bean = new BaiduUpBean();
        bean.actionType = type;
        bean.params = body;
        bean.akey = appKey;
        return bean;
    }

    /**
     * Returns true when no flag is stored, so a fresh install activates on its first call.
     */
    protected boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", true);
    }
}
