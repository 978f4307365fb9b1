/*
 * Reports activation and one-time retention through the TurboAgent SDK rather than through HTTP
 * beans. init must run first: it copies the app name, app id and channel from the parameter map
 * and initializes TurboAgent. onLaunchApp returns early while either stored field is empty. It
 * then follows the same preference-based flow as the other launch reporters in this package and
 * shares their keys. It calls TurboAgent.onAppActive on the first launch and onNextDayStay once on
 * a later day. Registration and exit are ignored.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

/**
 * 快手 SDK 回传激活、次留
 */
public class KuaiShouDomains implements ReportDomains {


    /**
     * Set only in init. Until then it is null, which makes onLaunchApp skip.
     */
    private String appName;
    private  String appId;

    private static String logTag = "\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20  \u5feb\u624bsdk TurboAgent ";


    @Override
    public void onRegister(Context context,String userId, Map<String, String> parameter, String ext ) {
    }

    @Override
    public void onLaunchApp(Context context,String userId, Map<String, String> parameter, String ext ) {
        //没有appname/appid 直接退出
        if(TextUtils.isEmpty(appName) || TextUtils.isEmpty(appId)){
            Logan.warn( logTag , " \u56e0\u4e3a\u5fc5\u4f20\u5b57\u6bb5\u4e3a\u7a7a\u4e2d\u65ad\u8bf7\u6c42: , appId_pls='" + appId + '\'' + ", appName='" + appName + '\'');
            return;
        }
        // The first-launch flag is cleared and the activation date stored before the SDK call, so
        // later launches take the else branch.
        if(isFirstLaunch()){
            Logan.info(logTag , " \u7b2c\u4e00\u6b21\u6fc0\u6d3b ");
            //本地添加已经激活
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST",Boolean.FALSE);
            //添加激活日期
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));

            TurboAgent.onAppActive();
        }else{
            //今天的日期
            String spTodayOpenDate = DataUtils.formatDate(new Date());
            //本地记录的激活日期
            String localTodayOpenDate = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");
            Logan.debug( logTag +" \u5df2\u7ecf\u4e0a\u62a5\u6fc0\u6d3b  " );
            //不是激活当天启动
            if ( !localTodayOpenDate.equals(spTodayOpenDate) ) {
                //该类型是否上报过
                boolean localFlag = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", Boolean.FALSE);
                Logan.debug( logTag +" \u5f00\u59cb\u4e0a\u62a5\u7559\u5b58 \u9700\u8981\u5224\u65ad \u7559\u5b58\u6709\u6ca1\u6709\u4e0a\u62a5\u8fc7  " + localFlag);
                if (!localFlag) {
                    Logan.info( logTag , " \u6b21\u7559\u4e0a\u62a5  ");
                    TurboAgent.onNextDayStay();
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
        String channel = parameter.get("channel");
        // The fields are assigned before the check below. They stay set even when init returns
        // early because the channel is empty, and in that case onLaunchApp proceeds although
        // TurboAgent.init was not called.
        appName = parameter.get("kuaishou_appname");
        appId = parameter.get("kuaishou_appId_pls");
        //没有appname/appid/channel 直接退出
        if(TextUtils.isEmpty(appName) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(channel) ){
            Logan.warn(logTag ,  " \u56e0\u4e3a\u5fc5\u4f20\u5b57\u6bb5\u4e3a\u7a7a\u4e2d\u65ad\u8bf7\u6c42:" + "channel=" + channel + ",appName=" +  appName + ",appId=" + appId);
            return;
        }
        Logan.warn( logTag , " \u521d\u59cb\u5316:" + "channel=" + channel + ",appName=" + appName + ",appId=" + appId );

        // Debug mode is always enabled in the built config.
        TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)
                .setAppId(appId)
                .setAppName(appName)
                .setAppChannel(channel)
                .setEnableDebug(true)
                .build());
    }




    protected boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", Boolean.TRUE);
    }


}
