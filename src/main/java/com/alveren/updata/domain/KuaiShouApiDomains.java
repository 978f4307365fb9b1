/*
 * Sends registration, activation and one-time retention reports over HTTP through
 * KuaiShouApiHttpApi. Each report is a ComDataUpBean from buildBean that holds a type code and the
 * caller's parameter map. onLaunchApp chooses between activation and retention using three
 * preference keys that the other launch reporters in this package also use: a first-launch flag
 * that defaults to true, the activation date, and a retention-sent flag. init and onExitApp do
 * nothing, so no setup call is needed before reporting.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.ComDataUpBean;
import com.alveren.updata.http.KuaiShouApiHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

/**
 * HTTP API  接口上报
 */
public class KuaiShouApiDomains implements ReportDomains {
    private static String logTag = "\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20  \u5feb\u624b Api ";

    @Override
    public void onRegister(Context context,String userId, Map<String, String> parameter, String ext ) {
        Logan.debug(logTag +" \u5f00\u59cb\u4e0a\u62a5\u6ce8\u518c ");
        // Every call sends a type "2" report. Unlike launches, nothing is recorded locally, so
        // repeated calls report again.
        new KuaiShouApiHttpApi().report(context,userId, buildBean(context,  "2" , parameter));
    }
    @Override
    public void onLaunchApp(Context context,String userId, Map<String, String> parameter,String ext) {
        KuaiShouApiHttpApi httpApi = new KuaiShouApiHttpApi();
        // On the first launch the flag is cleared and today's date is stored before the report is
        // sent. Nothing here depends on the upload's outcome.
        if (isFirstLaunch()) {
            Logan.info(logTag  , " \u7b2c\u4e00\u6b21\u6fc0\u6d3b ");
            //本地添加已经激活
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", Boolean.FALSE);
            //添加激活日期
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
            httpApi.report(context,userId, buildBean(context, "1" ,parameter));
        } else {
            //今天的日期
            String spTodayOpenDate = DataUtils.formatDate(new Date());
            //本地记录的激活日期
            String localTodayOpenDate = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");
            Logan.debug(logTag +" \u5df2\u7ecf\u4e0a\u62a5\u6fc0\u6d3b  " );
            //不是激活当天启动
            if ( !localTodayOpenDate.equals(spTodayOpenDate) ) {
                //该类型是否上报过
                boolean localFlag = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", Boolean.FALSE);
                Logan.debug(logTag +" \u5f00\u59cb\u4e0a\u62a5\u7559\u5b58 \u9700\u8981\u5224\u65ad \u7559\u5b58\u6709\u6ca1\u6709\u4e0a\u62a5\u8fc7  " + localFlag);
                // The retention flag makes this a one-time report: once it is true, no later
                // launch sends type "7" again.
                if (!localFlag) {
                    Logan.info(logTag , " \u6b21\u7559\u4e0a\u62a5  ");
                    httpApi.report(context,userId, buildBean(context, "7" ,parameter));
                    AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST2", Boolean.TRUE);
                }
            }

        }
    }
    @Override
    public void onExitApp(Context context,String userId, Map<String, String> parameter,String ext) {
    }

    @Override
    public void init(Application context, Map<String, String> parameter ) {

    }

    /**
     * 渠道商统一的上传Bean
     *
     * @return 统一的上报的实体
     */
    protected static ComDataUpBean buildBean(Context context, String dataType, Map<String, String> parameter) {
        ComDataUpBean bean = new ComDataUpBean();
        bean.actType = dataType;
        // The caller's map is stored by reference, and the context argument is not read.
        bean.params = parameter;
        return bean;
    }

    /**
     * @return 是否是第一次启动
     */
    protected boolean isFirstLaunch() {
        // A missing key reads as true, so a fresh install counts as the first launch until
        // onLaunchApp writes false.
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", Boolean.TRUE);
    }
}
