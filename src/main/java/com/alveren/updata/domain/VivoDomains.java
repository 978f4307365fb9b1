/*
 * Sends install-attribution events through a VivoHttpApi. onActivate reports an activation on the
 * first launch and, on a later day, a single retention event, while onRegister reports a
 * registration on every call. Launch state lives in AndroidSpUtils under the keys
 * SP_IS_LAUNCHED_FIRST, SP_IS_OPEN_TODAY and SP_IS_LAUNCHED_FIRST2, which are the same key strings
 * the other ReportDomains classes here use. init must run before any report, because buildBean
 * copies the three ids that init reads from the config map into every bean.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.VivoUpBean;
import com.alveren.updata.http.VivoHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class VivoDomains implements ReportDomains {

    private final VivoHttpApi httpApi = new VivoHttpApi();
    /**
     * Set by init from configMap together with advertiserId and clientId; a missing key leaves the
     * field null, and the null goes into every bean.
     */
    private String srcId;
    private String advertiserId;
    private String clientId;


    @Override
    public void onActivate(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
        // isFirstLaunch defaults to true, so an install with no stored flag takes this branch.
        if (isFirstLaunch()) {
            // 激活
            Logan.debug("上传数据 数据回传 vivo 开始上报激活 ");
            VivoUpBean vivoUpTomato = buildBean(context, "ACTIVATION", extMap);
            httpApi.report(context, deviceInfo, vivoUpTomato);

            // Written after the report call, so the next launch goes to the retention branch;
            // SP_IS_OPEN_TODAY keeps the activation day and is not rewritten afterwards.
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", false);
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            String dateStr = DataUtils.formatDate(new Date());
            String openTodayStr = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");

            Logan.debug("上传数据 数据回传 vivo 已经上报激活  ");
            // 已经激活过了， 判断留存
            if (!openTodayStr.equals(dateStr)) {
                boolean retention2 = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", false);
                Logan.debug("上传数据 数据回传 vivo 开始上报留存 需要判断 留存有没有上报过  " + retention2);
                // 上报留存
                if (!retention2) {
                    Logan.debug("上传数据 数据回传 vivo 开始 上报留存  ");
                    VivoUpBean vivoUpTomato = buildBean(context, "RETENTION_1", extMap);
                    httpApi.report(context, deviceInfo, vivoUpTomato);
                    // Set only after a retention report, so later launches on other days log the
                    // check but send nothing.
                    AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST2", true);
                }
            }
        }
    }

    /**
     * No stored flag guards this call, so each call sends another REGISTER event.
     */
    @Override
    public void onRegister(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
        Logan.debug("上传数据 数据回传 vivo 开始上报注册");
        VivoUpBean vivoUpTomato = buildBean(context, "REGISTER", extMap);
        httpApi.report(context, deviceInfo, vivoUpTomato);
    }

    @Override
    public void onEvent(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
    }

    @Override
    public void init(Application application, Map<String, String> configMap) {
        srcId = configMap.get("data_vivo_srcid");
        advertiserId = configMap.get("data_vivo_advertiserid");
        clientId = configMap.get("data_vivo_clientid");
    }

    //----------------------------
    // Bean 数据构造部分
    //----------------------------

    protected VivoUpBean buildBean(Context context, String eventType, Map<String, String> extMap) {
        VivoUpBean bean = new VivoUpBean();
        bean.setPkgName(context.getPackageName());
        bean.setSrcType("APP");
        bean.setSrcId(srcId);
        bean.setAdvertiserId(advertiserId);
        bean.setClientId(clientId);

        // The list always holds exactly one item, carrying the event type, the current time in
        // epoch milliseconds as a string and the fixed id type "oaid_md5".
        List<VivoUpBean.DataItem> dataList = new ArrayList<>();
        VivoUpBean.DataItem itemBean = new VivoUpBean.DataItem();
        itemBean.setEventType(eventType);
        itemBean.setEventTime(String.valueOf(System.currentTimeMillis()));
        itemBean.setUserIdType("oaid_md5");
        dataList.add(itemBean);

        bean.setDataList(dataList);

        bean.setExtMap(extMap);

        return bean;
    }

    /**
     * Returns true until SP_IS_LAUNCHED_FIRST is written false, which onActivate does right after
     * the activation report.
     */
    protected boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", true);
    }


}
