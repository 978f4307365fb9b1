/*
 * Reports activation and retention through a WeiboUpHttpApi, with the numeric event codes "1" for
 * activation and "7" for retention. It uses the same first-launch, activation-day and retention
 * flags as the sibling reporters. onRegister and onEvent do nothing. init stores the company value
 * that buildBean copies into each bean, so init must run first or company stays null.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.WeiboUpBean;
import com.alveren.updata.http.WeiboUpHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

public class WeiboDomains implements ReportDomains {

    private final WeiboUpHttpApi httpApi = new WeiboUpHttpApi();
    private String company;

    @Override
    public void onActivate(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
        // The first launch reports code "1", then clears SP_IS_LAUNCHED_FIRST and records the day
        // in SP_IS_OPEN_TODAY, so later launches never reach this branch again.
        if (isFirstLaunch()) {
            Logan.debug("上传数据 数据回传 微博 weibo 开始上报激活 ");
            WeiboUpBean bean = buildBean(context, "1", extMap);
            httpApi.report(context, deviceInfo, bean);

            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", false);
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            Logan.debug("上传数据 数据回传 微博 weibo 已经上报激活  ");
            String dateStr = DataUtils.formatDate(new Date());
            String openTodayStr = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");

            // 已经激活过了， 判断留存
            if (!openTodayStr.equals(dateStr)) {
                boolean retention2 = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", false);
                Logan.debug("上传数据 数据回传 微博 weibo 开始上报留存 需要判断 留存有没有上报过  " + retention2);
                // 上报留存
                if (!retention2) {
                    Logan.debug("上传数据 数据回传 微博 weibo 开始 上报留存  ");
                    WeiboUpBean bean = buildBean(context, "7", extMap);
                    httpApi.report(context, deviceInfo, bean);
                    // The flag is written after the report call, so every later launch skips the
                    // retention report.
                    AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST2", true);
                }
            }

        }
    }

    @Override
    public void onRegister(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {

    }

    @Override
    public void onEvent(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {

    }

    @Override
    public void init(Application application, Map<String, String> configMap) {
        company = configMap.get("data_weibo_company");
    }

    //----------------------------
    // Bean 数据构造部分
    //----------------------------

    protected WeiboUpBean buildBean(Context context, String eventCode, Map<String, String> extMap) {
        // Fills the public fields directly; extMap is assigned by reference, not copied.
        WeiboUpBean bean = new WeiboUpBean();
        bean.eventCode = eventCode;
        bean.company = company;
        bean.extMap = extMap;
        return bean;
    }

    /**
     * Defaults to true, so no stored value counts as a first launch.
     */
    protected boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", true);
    }

}
