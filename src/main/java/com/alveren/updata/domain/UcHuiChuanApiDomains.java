/*
 * Reports registration, activation and one-time retention over HTTP through UcShenMaHttpApi, using
 * UcHuichuanUpBean objects from the static buildBean. Registration sends type "27" on every call.
 * Launch reporting uses the first-launch, activation-date and retention-sent preference keys
 * shared with the other launch reporters in this package: type "1" goes out once on the first
 * launch and type "1001" once on a later day. Exit and init do nothing.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.UcHuichuanUpBean;
import com.alveren.updata.http.UcShenMaHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

/**
 *  汇川 UcShenMaHttpApi 接口上报
 */
public class UcHuiChuanApiDomains implements ReportDomains {


    /**
     * Instance client used only by onLaunchApp; onRegister builds its own.
     */
    UcShenMaHttpApi httpApi = new UcShenMaHttpApi();


    @Override
    public void onRegister(Context context,String userId, Map<String, String> parameter,String ext) {
        UcShenMaHttpApi ucShenMaHttpApi = new UcShenMaHttpApi();
        Logan.debug( "\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20  uc \u6c47\u5ddd \u795e\u9a6c GISM-LOGGER   \u5f00\u59cb\u4e0a\u62a5\u6ce8\u518c ");

        // Sent on every call with no local record, so each registration is reported.
        ucShenMaHttpApi.upload(context,userId, buildBean( "27" , parameter));
    }
    @Override
    public void onLaunchApp(Context context,String userId, Map<String, String> parameter,String ext) {
        // First launch: upload type "1", then clear the flag and store today's date.
        if (isFirstLaunch()) {
            Logan.debug( "\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20  uc \u6c47\u5ddd \u795e\u9a6c GISM-LOGGER   \u5f00\u59cb\u4e0a\u62a5\u6fc0\u6d3b ");

            UcHuichuanUpBean notQuiteShenMa = buildBean( "1", parameter);
            httpApi.upload(context,userId, notQuiteShenMa);

            //本地添加已经激活
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", Boolean.FALSE);
            //添加激活日期
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            Logan.debug( "\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20  uc \u6c47\u5ddd \u795e\u9a6c GISM-LOGGER   \u5df2\u7ecf\u4e0a\u62a5\u6fc0\u6d3b  ");
            //今天的日期
            String spTodayOpenDate = DataUtils.formatDate(new Date());
            String localTodayOpenDate = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");

            //不是激活当天启动
            if ( !localTodayOpenDate.equals(spTodayOpenDate) ) {
                boolean localFlag = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", Boolean.FALSE);
                Logan.debug( "\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20  uc \u6c47\u5ddd \u795e\u9a6c GISM-LOGGER   \u5f00\u59cb\u4e0a\u62a5\u7559\u5b58 \u9700\u8981\u5224\u65ad \u7559\u5b58\u6709\u6ca1\u6709\u4e0a\u62a5\u8fc7  " + localFlag);
                if (!localFlag) {
                    Logan.debug( "\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20  uc \u6c47\u5ddd \u795e\u9a6c GISM-LOGGER   \u5f00\u59cb \u4e0a\u62a5\u7559\u5b58  ");
                    UcHuichuanUpBean notQuiteShenMa = buildBean("1001" , parameter );
                    httpApi.upload(context,userId, notQuiteShenMa);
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
     * @param dataType 上报类型
     * @return 统一的上报的实体
     */
    public static UcHuichuanUpBean buildBean(String dataType, Map<String, String> parameter) {

        // Static and context-free, so it can be called without an instance. The map is stored by
        // reference.
        UcHuichuanUpBean storeA = new UcHuichuanUpBean();
        storeA.params = parameter;
        storeA.dataType = dataType;
        return storeA;
    }

    /**
     * @return 是否是第一次启动
     */
    protected boolean isFirstLaunch() {
        // A missing key reads as true, so a fresh install counts as the first launch.
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", Boolean.TRUE);
    }
}
