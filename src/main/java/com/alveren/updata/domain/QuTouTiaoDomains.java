/*
 * Reports activation and one-time retention for app launches over HTTP through QuTouTiaoHttpApi.
 * Each report is a QuTouTiaoUpBean built with a type code and the caller's parameter map. It
 * shares the first-launch, activation-date and retention-sent preference keys with the other
 * launch reporters in this package. Type "0" is sent on the first launch and type "6" once on a
 * later day. Registration, exit and init do nothing.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.QuTouTiaoUpBean;
import com.alveren.updata.http.QuTouTiaoHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

/**
 * 趣头条回传
 */
public class QuTouTiaoDomains implements ReportDomains {


    @Override
    public void onRegister(Context context,String userId, Map<String, String> parameter, String ext ) {

    }
    @Override
    public void onLaunchApp(Context context,String userId, Map<String, String> parameter, String ext ) {
        // A new client is created on each launch call, even when that call sends nothing.
        QuTouTiaoHttpApi httpApi = new QuTouTiaoHttpApi();
        if(isFirstLaunch()){
            Logan.debug("\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20 \u8da3\u5934\u6761 \u5f00\u59cb\u4e0a\u62a5\u6fc0\u6d3b ");
            // The upload is issued before the flags are written, and its outcome is not checked
            // before they change.
            httpApi.upload(context,userId, buildBean(context, "0" ,parameter));
            //本地添加已经激活
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST",Boolean.FALSE);
            //添加激活日期
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        }else{
            //今天的日期
            String spTodayOpenDate = DataUtils.formatDate(new Date());
            String localTodayOpenDate = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");
            Logan.debug("\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20 \u8da3\u5934\u6761 \u5df2\u7ecf\u4e0a\u62a5\u6fc0\u6d3b  ");

            //不是激活当天启动
            if ( !localTodayOpenDate.equals(spTodayOpenDate) ) {
                boolean localFlag = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", Boolean.FALSE);
                Logan.debug( "\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20 \u8da3\u5934\u6761 \u5f00\u59cb\u4e0a\u62a5\u7559\u5b58 \u9700\u8981\u5224\u65ad \u7559\u5b58\u6709\u6ca1\u6709\u4e0a\u62a5\u8fc7  " + localFlag);
                if (!localFlag) {
                    Logan.debug("\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20 \u8da3\u5934\u6761 \u5f00\u59cb \u4e0a\u62a5\u7559\u5b58  ");
                    httpApi.upload(context,userId, buildBean(context, "6" ,parameter));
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
    protected QuTouTiaoUpBean buildBean(Context context, String dataType, Map<String, String> parameter) {
        QuTouTiaoUpBean bean = new QuTouTiaoUpBean();
        bean.dataType = dataType;
        // The caller's map is stored by reference, and the context argument is not read.
        bean.params = parameter;
        return bean;
    }

    /**
     * @return 是否是第一次启动
     */
    protected boolean isFirstLaunch() {
        // A missing key reads as true, so a fresh install counts as the first launch.
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", Boolean.TRUE);
    }
}
