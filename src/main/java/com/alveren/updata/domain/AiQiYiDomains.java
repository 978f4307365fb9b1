/*
 * Reports app activation once and a single retention event through AiQiYiUpHttpApi, while
 * registration, custom events and init do nothing. reportActive tracks its progress in three flags
 * stored through AndroidSpUtils: a first-launch flag, the activation date and a retention-sent
 * flag. These use the same key names as the other ReportDomains classes shown.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.AiQiYiUpBean;
import com.alveren.updata.http.AiQiYiUpHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

public class AiQiYiDomains implements ReportDomains {
    //注册
    @Override
    public void reportRegister(Context context, String m, Map<String, String> body, String channelName) {
    }

    //激活
    @Override
    public void reportActive(Context context, String m, Map<String, String> body, String channelName) {
        AiQiYiUpHttpApi api = new AiQiYiUpHttpApi();
        boolean isFirstLaunch = isFirstLaunch();
        if (isFirstLaunch) {
            //首次启动，上报激活
            Logan.log("上传数据 数据回传 爱奇艺 开始上报激活 ");
            // Event type "0" marks activation and "3" below marks retention. The bean carries the
            // caller's body map as its params.
            String type = "0";
            AiQiYiUpBean bean = buildBean(context, type, body);
            api.report(context, m, bean);

            //标记为已启动过，并记录激活日期
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", false);
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            //判断当前日期是否是激活日期，不是就上报留存
            String strNow = DataUtils.formatDate(new Date());
            String SP_IS_OPEN_TODAY = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");
            Logan.log("上传数据 数据回传 爱奇艺 已经上报激活  ");
            // Retention needs a launch on a later date than activation. If activation happened on
            // day D, a call on D sends nothing. The first call on D+1 or later sends retention and
            // sets the flag, and no later call sends anything.
            if (!SP_IS_OPEN_TODAY.equals(strNow)) {
                boolean SP_IS_HAS_RETENTION = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", false);
                Logan.log("上传数据 数据回传 爱奇艺 开始上报留存 需要判断 留存有没有上报过  " + SP_IS_HAS_RETENTION);
                if (!SP_IS_HAS_RETENTION) {
                    Logan.log("上传数据 数据回传 爱奇艺 开始 上报留存  ");
                    String type = "3";
                    AiQiYiUpBean bean = buildBean(context, type, body);
                    api.report(context, m, bean);
                    AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST2", true);
                }
            }
        }
    }
    //初始化
    @Override
    public void init(Application context, Map<String, String> buildConfigValueMap) {

    }

    @Override
    public void reportCustom(Context context, String m, Map<String, String> body, String channelName) {

    }

    protected AiQiYiUpBean buildBean(Context context, String type, Map<String, String> body) {
        AiQiYiUpBean bean = new AiQiYiUpBean();
        bean.eventType = type;
        bean.params = body;
        return bean;
    }

    /**
     * An absent flag reads as true, so a fresh install is treated as a first launch.
     */
    protected boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", true);
    }
}
