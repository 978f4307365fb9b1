/*
 * Reports "actived" on the first launch, one "retained" event on a later day, and "register" on
 * each onRegister call, all through YiXiaoWangYiHttpApi. The beans hold only the event name in
 * aplink and the caller's map in headMap, so init has nothing to read and is empty. Launch state
 * uses the same AndroidSpUtils keys as the other reporters.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.YiXiaoBean;
import com.alveren.updata.http.YiXiaoWangYiHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

public class YiXiaoWangDomains implements ReportDomains {

    private final YiXiaoWangYiHttpApi httpApi = new YiXiaoWangYiHttpApi();

    /**
     * headMap is stored by reference; context is passed in, but the bean does not take it.
     */
    private YiXiaoBean buildBean(Context context, String eventType, Map<String, String> headMap) {
        YiXiaoBean bean = new YiXiaoBean();
        bean.aplink = eventType;
        bean.headMap = headMap;
        return bean;
    }

    @Override
    public void onActivate(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
        if (isFirstLaunch()) {
            Logan.debug("上传数据 数据回传 yixiao wangyi  开始上报激活 ");
            YiXiaoBean bean = buildBean(context, "actived", extMap);

            httpApi.report(context, deviceInfo, bean);

            // Clearing SP_IS_LAUNCHED_FIRST after the report routes every later launch to the
            // retention branch.
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", false);
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            String dateStr = DataUtils.formatDate(new Date());
            String openTodayStr = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");

            Logan.debug("上传数据 数据回传 yixiao wangyi  已经上报激活  ");
            // 已经激活过了， 判断留存
            if (!openTodayStr.equals(dateStr)) {
                boolean retention2 = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", false);
                Logan.debug("上传数据 数据回传 yixiao wangyi  开始上报留存 需要判断 留存有没有上报过  " + retention2);
                // 上报留存
                if (!retention2) {
                    Logan.debug("上传数据 数据回传 yixiao wangyi  开始 上报留存  ");
                    YiXiaoBean bean = buildBean(context, "retained", extMap);
                    httpApi.report(context, deviceInfo, bean);
                    // Once this is set, no further retention event is sent.
                    AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST2", true);
                }
            }
        }

    }

    @Override
    public void onRegister(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
        // Uses a new local instance that shadows the httpApi field. No flag guards the call, so
        // repeated calls each send "register".
        YiXiaoWangYiHttpApi httpApi = new YiXiaoWangYiHttpApi();
        httpApi.report(context, deviceInfo, buildBean(context, "register", extMap));
    }

    @Override
    public void init(Application application, Map<String, String> configMap) {
    }

    @Override
    public void onEvent(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {

    }

    /**
     * Defaults to true, so a missing value selects the activation branch.
     */
    protected boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", true);
    }


}
