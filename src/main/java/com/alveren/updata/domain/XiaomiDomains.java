/*
 * Reports install events through an XiaomiUpHttpApi: two activation events on the first launch and
 * one retention event on a later day, with state kept in the shared AndroidSpUtils keys. init
 * keeps the whole config map. buildBean reads the app id, the customer id and a per-event sign and
 * encrypt key pair from it, so init must run before onActivate or dataMap.get throws a
 * NullPointerException. onRegister and onEvent are empty.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.XiaomiUpBean;
import com.alveren.updata.http.XiaomiUpHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

public class XiaomiDomains implements ReportDomains {

    private final XiaomiUpHttpApi httpApi = new XiaomiUpHttpApi();
    /**
     * Holds the configMap reference from init, so later changes to that map are seen by buildBean.
     */
    private Map<String, String> dataMap;

    @Override
    public void onActivate(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
        if (isFirstLaunch()) {
            Logan.debug("上传数据 数据回传 小米 xiaomi 开始上报激活 ");
            // Both activation events go out in this order, APP_ACTIVE then APP_ACTIVE_NEW, before
            // the first-launch flag is cleared; buildBean gives each its own key pair.
            XiaomiUpBean bean = buildBean("APP_ACTIVE", extMap);
            httpApi.report(context, deviceInfo, bean);

            XiaomiUpBean bean2 = buildBean("APP_ACTIVE_NEW", extMap);
            httpApi.report(context, deviceInfo, bean2);

            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", false);
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            Logan.debug("上传数据 数据回传 小米 xiaomi 已经上报激活  ");
            String dateStr = DataUtils.formatDate(new Date());
            String openTodayStr = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");

            // 已经激活过了， 判断留存
            if (!openTodayStr.equals(dateStr)) {
                boolean retention2 = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", false);
                Logan.debug("上传数据 数据回传 小米 xiaomi 开始上报留存 需要判断 留存有没有上报过  " + retention2);
                // 上报留存
                if (!retention2) {
                    Logan.debug("上传数据 数据回传 小米 xiaomi 开始 上报留存  ");
                    XiaomiUpBean bean3 = buildBean("APP_RETENTION", extMap);
                    httpApi.report(context, deviceInfo, bean3);
                    AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST2", true);
                }
            }

        }

    }

    @Override
    public void onRegister(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {

    }

    @Override
    public void init(Application application, Map<String, String> configMap) {
        this.dataMap = configMap;
    }

    @Override
    public void onEvent(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
    }

    //----------------------------
    // Bean 数据构造部分
    //----------------------------

    protected XiaomiUpBean buildBean(String eventCode, Map<String, String> extMap) {
        XiaomiUpBean bean = new XiaomiUpBean();
        // The event code goes into aplink and also selects the key pair below.
        bean.aplink = eventCode;

        bean.appId = dataMap.get("data_xiaomi_appid");
        bean.customer = dataMap.get("data_xiaomi_customerid");

        // A switch on a null String throws a NullPointerException, so eventCode must be non-null;
        // an unknown code falls to default and leaves singKey and encryptKey null.
        switch (eventCode) {
            case "APP_ACTIVE":
                bean.singKey = dataMap.get("data_xiaomi_active_signkey");
                bean.encryptKey = dataMap.get("data_xiaomi_active_encryptkey");
                break;
            case "APP_RETENTION":
                bean.singKey = dataMap.get("data_xiaomi_retention_signkey");
                bean.encryptKey = dataMap.get("data_xiaomi_retention_encryptkey");
                break;
            case "APP_ACTIVE_NEW":
                bean.singKey = dataMap.get("data_xiaomi_active_new_signkey");
                bean.encryptKey = dataMap.get("data_xiaomi_active_new_encryptkey");
                break;
            default:
                break;
        }

        // The caller's extMap becomes headMap by reference.
        bean.headMap = extMap;
        return bean;
    }

    protected boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", true);
    }

}
