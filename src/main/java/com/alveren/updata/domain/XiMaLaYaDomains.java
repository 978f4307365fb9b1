/*
 * Reports an "act" activation on the first launch and one "leave" retention event on a later day
 * through an XiMaLaYaUpHttpApi, keeping state under the same AndroidSpUtils keys as the other
 * reporters. Registration, custom events and init are empty. The beans carry only the event name
 * and the caller's extMap, so no config has to be loaded before onActivate.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.XiMaLaYaUpBean;
import com.alveren.updata.http.XiMaLaYaUpHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

public class XiMaLaYaDomains implements ReportDomains {

    private final XiMaLaYaUpHttpApi httpApi = new XiMaLaYaUpHttpApi();

    @Override
    public void onActivate(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
        if (isFirstLaunch()) {
            Logan.debug("上传数据 数据回传 喜马拉雅 开始上报激活 ");
            XiMaLaYaUpBean bean = buildBean(context, "act", extMap);
            httpApi.report(context, deviceInfo, bean);
            // Cleared after the report call, so this launch's "act" is the only activation this
            // branch sends while the flag stays false.
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", false);
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            String dateStr = DataUtils.formatDate(new Date());
            String openTodayStr = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");

            Logan.debug("上传数据 数据回传 喜马拉雅 已经上报激活  ");
            // 已经激活过了， 判断留存
            if (!openTodayStr.equals(dateStr)) {
                boolean retention2 = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", false);
                Logan.debug("上传数据 数据回传 喜马拉雅 开始上报留存 需要判断 留存有没有上报过  " + retention2);
                // 上报留存
                if (!retention2) {
                    Logan.debug("上传数据 数据回传 喜马拉雅 开始 上报留存  ");
                    XiMaLaYaUpBean bean = buildBean(context, "leave", extMap);
                    httpApi.report(context, deviceInfo, bean);
                    // Once this is true, later launches still log the branch but send nothing.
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
    }

    @Override
    public void onEvent(Context context, String deviceInfo, Map<String, String> extMap, String activateUrl) {
    }

    //----------------------------
    // Bean 数据构造部分
    //----------------------------

    protected XiMaLaYaUpBean buildBean(Context context, String event, Map<String, String> extMap) {
        // The bean holds only the event name and the caller's extMap, both assigned by reference.
        XiMaLaYaUpBean bean = new XiMaLaYaUpBean();
        bean.event = event;
        bean.extMap = extMap;
        return bean;
    }

    /**
     * Defaults to true when nothing is stored, which selects the activation branch.
     */
    protected boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", true);
    }

}
