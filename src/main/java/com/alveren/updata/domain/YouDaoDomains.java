/*
 * Reports "android_activate" on the first launch, "android_day1retention" once on a later day, and
 * "android_register" on each onRegister call through a YouDaoHttpApi. Launch state lives in the
 * same AndroidSpUtils keys the other reporters use. buildBean is static and needs no config, so
 * init is empty.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.YouDaoUpBean;
import com.alveren.updata.http.YouDaoHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

public class YouDaoDomains implements ReportDomains {

    /**
     * Static prefix prepended to every log line of this class.
     */
    private static String logPrefix = "上传数据 数据回传  youdao 有道  ";

    private final YouDaoHttpApi httpApi = new YouDaoHttpApi();

    @Override
    public void onActivate(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
        if (isFirstLaunch()) {
            Logan.debug(logPrefix + " 开始上报激活 ");
            YouDaoUpBean bean = buildBean("android_activate", extMap, context);
            httpApi.report(context, deviceInfo, bean);

            // Written after the activation report, so later launches take the retention branch.
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", false);
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            Logan.debug(logPrefix + " 已经上报激活  ");
            String dateStr = DataUtils.formatDate(new Date());
            String openTodayStr = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");

            // 已经激活过了， 判断留存
            if (!openTodayStr.equals(dateStr)) {
                boolean retention2 = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", false);
                Logan.debug(logPrefix + " 开始上报留存 需要判断 留存有没有上报过  " + retention2);
                // 上报留存
                if (!retention2) {
                    Logan.debug(logPrefix + " 开始 上报留存  ");
                    YouDaoUpBean bean = buildBean("android_day1retention", extMap, context);
                    httpApi.report(context, deviceInfo, bean);
                    // After this, later launches only log and send nothing.
                    AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST2", true);
                }
            }

        }

    }

    @Override
    public void onRegister(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
        // A fresh local YouDaoHttpApi shadows the field. No flag guards the call, so each
        // onRegister sends another registration.
        YouDaoHttpApi httpApi = new YouDaoHttpApi();
        Logan.debug(logPrefix + " 开始上报注册 ");
        httpApi.report(context, deviceInfo, buildBean("android_register", extMap, context));
    }

    @Override
    public void onEvent(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {

    }

    //----------------------------
    // 数据构造部分
    //----------------------------

    public static YouDaoUpBean buildBean(String action, Map<String, String> extMap, Context context) {
        YouDaoUpBean bean = new YouDaoUpBean();
        bean.headMap = extMap;
        bean.aplink = action;
        return bean;
    }

    @Override
    public void init(Application application, Map<String, String> configMap) {
    }

    /**
     * Defaults to true when nothing is stored.
     */
    protected boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", true);
    }

}
