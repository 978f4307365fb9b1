/*
 * Reports registration, launch and exit events through GismSDK. init copies the app name, id and
 * channel and initializes the SDK, and each event method returns early while the stored name or id
 * is empty. onLaunchApp first asks shouldReportLaunch, which combines MathUtil.isReportEnabled
 * with the shared first-launch, activation-date and retention-sent preference keys. It then calls
 * GismSDK.onLaunchApp and lets recordLaunchState update those keys. The static flag links launch
 * to exit: onExitApp reports only after a launch was reported in the same process.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.alveren.updata.util.MathUtil;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

import app.oaid.OaidCallbackStub;

/**
 *  汇川 GISM SDK 回传
 */
public class UcHuiChuanDomains implements ReportDomains {


    /**
     * Static, so it is shared by all instances. A reported launch sets it to true and this class
     * never clears it, so from then on every exit in the process passes the check.
     */
    private static boolean flag;
    private static String logTag = "\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20  uc \u6c47\u5ddd \u795e\u9a6c GISM-LOGGER  ";
    /**
     * Set only by init; null before it runs, which makes every event method return early.
     */
    private  String appId;
    private  String appName;

    @Override
    public void onRegister(Context context,String userId, Map<String, String> parameter, String ext ) {
        if(TextUtils.isEmpty(appName) || TextUtils.isEmpty(appId) ){
            Logan.warn( logTag , " onRegisterEvent \u56e0\u4e3a\u5fc5\u4f20\u5b57\u6bb5\u4e3a\u7a7a\u4e2d\u65ad\u8bf7\u6c42" + "appId='" + appId + '\'' + ", appName='" + appName + '\'');
            return;
        }

        Logan.info(logTag , " onRegisterEvent ");
        // Always reports a successful registration with a fixed register type. Neither userId nor
        // the parameter map is sent.
        GismSDK.onEvent( GismEventBuilder.onRegisterEvent()
                        //是否注册成功
                        .isRegisterSuccess(true)
                        //注册方式
                .registerType("\u77ed\u4fe1")
                .build());


    }


    /**
     * 应用启动，符合本地控制时上报并记录激活/留存状态
     */
    @Override
    public void onLaunchApp(Context context,String userId, Map<String, String> parameter, String ext ) {

        // Runs before the field check. A disabled or already-complete state returns here without
        // setting flag, so the matching exit is also skipped unless an earlier launch set it.
        if (!shouldReportLaunch()) {
            Logan.warn(logTag , " onLaunchApp \u672c\u5730\u63a7\u5236\u4e0d\u4e0a\u4f20");
            return;
        }


        //没有appname/appid 直接退出
        if(TextUtils.isEmpty(appName) || TextUtils.isEmpty(appId) ){
            Logan.warn( logTag , " onLaunchApp \u56e0\u4e3a\u5fc5\u4f20\u5b57\u6bb5\u4e3a\u7a7a\u4e2d\u65ad\u8bf7\u6c42" + "appId='" + appId + '\'' + ", appName='" + appName + '\'');
            return;
        }
        // Set before the SDK call, so a later onExitApp in this process will report.
        flag = true;

        Logan.info(logTag , " onLaunchApp ");
        //应用启动处于前台
        GismSDK.onLaunchApp();

        // Runs after the SDK call and repeats the first-launch and date checks to choose which
        // preference key to write.
        recordLaunchState();
    }
    /**
     * 应用退出，仅在本次已上报启动时上报
     */
    @Override
    public void onExitApp(Context context,String userId, Map<String, String> parameter,String ext) {
        // Exit is reported only after a launch was reported in this process, as recorded by the
        // static flag.
        if (!flag) {
            Logan.warn(logTag , " onExitApp \u672c\u5730\u63a7\u5236\u4e0d\u4e0a\u4f20");
            return;
        }
        //没有appname/appid 直接退出
        if(TextUtils.isEmpty(appName) || TextUtils.isEmpty(appId) ){
            Logan.warn( logTag , " onExitApp \u56e0\u4e3a\u5fc5\u4f20\u5b57\u6bb5\u4e3a\u7a7a\u4e2d\u65ad\u8bf7\u6c42" + "appId='" + appId + '\'' + ", appName='" + appName + '\'');
            return;
        }

        Logan.info(logTag , " onExitApp ");
        //应用退到后台
        GismSDK.onExitApp();

    }

    @Override
    public void init(Application context, Map<String, String> parameter ) {
        // The channel is not checked, so a null or empty value is passed to the config as is.
        String channel = parameter.get("channel");
        appName = parameter.get("data_uc_huichuan_appname");
        appId = parameter.get("data_uc_huichuan_appId");


        //没有appname/appid 直接退出
        if(TextUtils.isEmpty(appName) || TextUtils.isEmpty(appId) ){
            Logan.warn( logTag , " \u56e0\u4e3a\u5fc5\u4f20\u5b57\u6bb5\u4e3a\u7a7a\u4e2d\u65ad\u8bf7\u6c42 appName=" + appName +", appId=" +  appId);
            return;
        }

        Logan.info( logTag , " \u521d\u59cb\u5316 " + appId);


        // Debug mode is switched on before every init.
        GismSDK.debug();
        GismSDK.init(GismConfig.newBuilder(context)
                .appID(appId)
                .appName(appName)
                .appChannel(channel)
                .build());
        // The OAID request is made after init, with an OaidCallbackStub as the callback.
        GismSDK.getOaid(new OaidCallbackStub());
    }



    /**
     * @return 是否是第一次启动
     */
    protected static boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", Boolean.TRUE);
    }




    /**
     * 是否允许上报启动：本地控制开启，且首次启动或今天尚未上报过留存
     */
    private static boolean shouldReportLaunch() {
        //1、判断本地控制是否ok
        boolean local = MathUtil.isReportEnabled();
        //2、判断当天日期是否上报过
        String spTodayOpenDate = DataUtils.formatDate(new Date());
        String localTodayOpenDate = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");

        //留存
        boolean localFlag = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", Boolean.FALSE)  ;

        // True only when reporting is enabled and either this is the first launch, or today
        // differs from the stored activation date and retention has not been sent. For example,
        // with activation yesterday, the retention flag false and reporting enabled, the result is
        // true. Once recordLaunchState sets the retention flag, every later call returns false.
        return (isFirstLaunch() || (!localTodayOpenDate.equals(spTodayOpenDate)  && ! localFlag)) && local;
    }


    /**
     * 记录当前的上报信息
     *
     * @return 总是 true
     */
    private static boolean recordLaunchState() {
        // The first branch marks the app as activated and stores today's date. The else branch
        // sets the retention flag on a later day, mirroring the other launch reporters but sending
        // nothing itself.
        if (isFirstLaunch()) {
            //本地添加已经激活
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", Boolean.FALSE);
            //添加激活日期
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            //今天的日期
            String spTodayOpenDate = DataUtils.formatDate(new Date());
            String localTodayOpenDate = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");

            Logan.debug(logTag + " \u5df2\u7ecf\u4e0a\u62a5\u6fc0\u6d3b  ");

            //不是激活当天启动
            if (!localTodayOpenDate.equals(spTodayOpenDate) ) {
                boolean localFlag = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", Boolean.FALSE);
                Logan.debug(logTag + " \u5f00\u59cb\u4e0a\u62a5\u7559\u5b58 \u9700\u8981\u5224\u65ad \u7559\u5b58\u6709\u6ca1\u6709\u4e0a\u62a5\u8fc7  " + localFlag);
                if (!localFlag) {
                    Logan.debug( logTag + " \u5f00\u59cb \u4e0a\u62a5\u7559\u5b58  ");
                    AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST2", Boolean.TRUE);
                }
            }

        }
        return true;
    }
}
