/*
 * Reports registration on every call, activation once on first launch and retention once on a
 * later-dated launch, all through DianJing360rUpHttpApi with numeric event type strings. init and
 * reportCustom do nothing, so no config value reaches the beans. Launch progress is kept in flags
 * stored through AndroidSpUtils, whose key names match those in the other ReportDomains classes
 * shown.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.DianJing360UpBean;
import com.alveren.updata.http.DianJing360rUpHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

public class DianJing360Domains implements ReportDomains {
    /**
     * Used by reportActive across calls; reportRegister creates its own instance instead.
     */
    private final DianJing360rUpHttpApi api;
    public DianJing360Domains() {
        api = new DianJing360rUpHttpApi();
    }

    //注册
    @Override
    public void reportRegister(Context context, String m, Map<String, String> body, String channelName) {
        DianJing360rUpHttpApi api = new DianJing360rUpHttpApi();
        Logan.log("上传数据 数据回传 360点睛 开始上报注册 ");
        // Type "1" is registration here, while activation uses "9" and retention uses "15".
        String type = "1";
        DianJing360UpBean bean = buildBean(context, type, body);
        api.report(context, m, bean);
    }

    //激活
    @Override
    public void reportActive(Context context, String m, Map<String, String> body, String channelName) {
        boolean isFirstLaunch = isFirstLaunch();
        if (isFirstLaunch) {
            //首次启动，上报激活
            Logan.log("上传数据 数据回传 360点睛 开始上报激活 ");
            String type = "9";
            DianJing360UpBean bean = buildBean(context, type, body);
            // The flags below are written right after this call, and this method does not check
            // the outcome of the report first.
            api.report(context, m, bean);

            //标记为已启动过，并记录激活日期
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", false);
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            //判断当前日期是否是激活日期，不是就上报留存
            String strNow = DataUtils.formatDate(new Date());
            String SP_IS_OPEN_TODAY = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");
            Logan.log("上传数据 数据回传 360点睛 已经上报激活  ");
            // Example: with activation on day D, a call on D skips. The first call on D+1 or later
            // sends type 15 and sets SP_IS_LAUNCHED_FIRST2, and no call after that sends anything.
            if (!SP_IS_OPEN_TODAY.equals(strNow)) {
                boolean SP_IS_HAS_RETENTION = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", false);
                Logan.log("上传数据 数据回传 360点睛 开始上报留存 需要判断 留存有没有上报过  " + SP_IS_HAS_RETENTION);
                if (!SP_IS_HAS_RETENTION) {
                    Logan.log("上传数据 数据回传 360点睛 开始 上报留存  ");
                    String type = "15";
                    DianJing360UpBean bean = buildBean(context, type, body);
                    api.report(context, m, bean);
                    AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST2", true);
                }
            }
        }
    }

    @Override
    public void init(Application context, Map<String, String> buildConfigValueMap) {

    }

    @Override
    public void reportCustom(Context context, String m, Map<String, String> body, String channelName) {

    }

    /**
     * Static because it uses no instance state; it sets only the type and the caller's body map.
     */
    protected static DianJing360UpBean buildBean(Context context, String type, Map<String, String> body) {
        DianJing360UpBean bean = new DianJing360UpBean();
        bean.eventType = type;
        bean.params = body;
        return bean;
    }

    protected boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", true);
    }
}
