/*
 * Reports activation and one-time retention for app launches over HTTP through OppoUpHttpApi. Each
 * report is an OppoUpBean built with a type code and the caller's parameter map. The decision uses
 * the same preference keys as the other launch reporters in this package: a first-launch flag, the
 * activation date and a retention-sent flag. Here the upload call comes before the flags are
 * written. Registration, exit and init do nothing.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.OppoUpBean;
import com.alveren.updata.http.OppoUpHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

public class OppoDomains implements ReportDomains {


    /**
     * One HTTP client per instance, reused for both report types.
     */
    private final OppoUpHttpApi httpApi = new OppoUpHttpApi();

    @Override
    public void onRegister(Context context,String userId, Map<String, String> parameter, String ext ) {


    }


    @Override
    public void onLaunchApp(Context context,String userId, Map<String, String> parameter, String ext ) {
        // First launch: send type "1", then clear the first-launch flag and store today's date so
        // that later calls take the else branch.
        if (isFirstLaunch()) {
            Logan.debug("\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20 oppo \u5f00\u59cb\u4e0a\u62a5\u6fc0\u6d3b ");

            OppoUpBean oppoUpBean = buildBean(context, "1" ,parameter);

            httpApi.upload(context,userId, oppoUpBean);
            //本地添加已经激活

            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", Boolean.FALSE);
            //添加激活日期
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            //今天的日期
            String spTodayOpenDate = DataUtils.formatDate(new Date());
            String localTodayOpenDate = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");
            Logan.debug("\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20 oppo \u5df2\u7ecf\u4e0a\u62a5\u6fc0\u6d3b  ");
            //不是激活当天启动
            if (!localTodayOpenDate.equals(spTodayOpenDate)) {
                boolean localFlag = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", Boolean.FALSE);
                Logan.debug("\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20 oppo \u5f00\u59cb\u4e0a\u62a5\u7559\u5b58 \u9700\u8981\u5224\u65ad \u7559\u5b58\u6709\u6ca1\u6709\u4e0a\u62a5\u8fc7  " + localFlag);
                if (!localFlag) {
                    Logan.debug("\u4e0a\u4f20\u6570\u636e \u6570\u636e\u56de\u4f20 oppo \u5f00\u59cb \u4e0a\u62a5\u7559\u5b58  ");
                    OppoUpBean oppoUpBean = buildBean(context, "4" ,parameter);

                    httpApi.upload(context,userId, oppoUpBean);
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
    protected OppoUpBean buildBean(Context context, String dataType, Map<String, String> parameter) {
        OppoUpBean oppoUpBean = new OppoUpBean();
        oppoUpBean.dataType = dataType;
        // The caller's map is stored by reference, and the context argument is not read.
        oppoUpBean.params = parameter;
        return oppoUpBean;
    }

    /**
     * @return 是否是第一次启动
     */
    protected boolean isFirstLaunch() {
        // Defaults to true when the key is missing, so a fresh install takes the activation path.
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", Boolean.TRUE);
    }


}
