/*
 * Reports registration (type 10002) on every call, activation (10001) on first launch and
 * retention (10003) once on a later-dated launch, all through HonorUpHttpApi. init must run first,
 * because it stores the certificate from the config map. buildBean then copies that certificate
 * into every bean, together with the type and the caller's body. Launch progress lives in flags
 * stored through AndroidSpUtils, under the same key names the other ReportDomains classes shown
 * use.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.HonorDataUpBean;
import com.alveren.updata.http.HonorUpHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

public class HonorDomains implements ReportDomains {
    //应用证书
    private String certificate;
    //注册
    @Override
    public void reportRegister(Context context, String m, Map<String, String> body, String channelName) {
        HonorUpHttpApi api = new HonorUpHttpApi();
        Logan.log("上传数据 数据回传 荣耀 honor  开始上报注册 ");
        String type = "10002";
        HonorDataUpBean bean = buildBean(context, type, body);
        api.report(context, m, bean);
    }

    //激活
    @Override
    public void reportActive(Context context, String m, Map<String, String> body, String channelName) {
        // A new API object is created on every call; none is kept between calls.
        HonorUpHttpApi api = new HonorUpHttpApi();
        boolean isFirstLaunch = isFirstLaunch();
        if (isFirstLaunch) {
            //首次启动，上报激活
            Logan.log("上传数据 数据回传 荣耀 honor  开始上报激活 ");
            String type = "10001";
            HonorDataUpBean bean = buildBean(context, type, body);
            api.report(context, m, bean);

            //标记为已启动过，并记录激活日期
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", false);
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            //判断当前日期是否是激活日期，不是就上报留存
            String strNow = DataUtils.formatDate(new Date());
            String SP_IS_OPEN_TODAY = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");
            Logan.log("上传数据 数据回传 荣耀 honor  已经上报激活  ");
            // Calls on the activation date do nothing. The first later-day call sends 10003 and
            // sets SP_IS_LAUNCHED_FIRST2, which blocks retention on every later call.
            if (!SP_IS_OPEN_TODAY.equals(strNow)) {
                boolean SP_IS_HAS_RETENTION = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", false);
                Logan.log("上传数据 数据回传 荣耀 honor  开始上报留存 需要判断 留存有没有上报过  " + SP_IS_HAS_RETENTION);
                if (!SP_IS_HAS_RETENTION) {
                    Logan.log("上传数据 数据回传 荣耀 honor  开始 上报留存  ");
                    String type = "10003";
                    HonorDataUpBean bean = buildBean(context, type, body);
                    api.report(context, m, bean);
                    AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST2", true);
                }
            }
        }
    }

    //初始化
    @Override
    public void init(Application context, Map<String, String> buildConfigValueMap) {
        certificate = buildConfigValueMap.get("data_rongyao_honor_certificate");
        // Logs the certificate value that was read, which is null if the config map lacks the key.
        Logan.log("上传数据 数据回传 荣耀 honor  初始化：" + certificate);
    }

    @Override
    public void reportCustom(Context context, String m, Map<String, String> body, String channelName) {

    }

    /**
     * Reads certificate when the bean is built, so beans built before init carry null.
     */
    protected HonorDataUpBean buildBean(Context context, String type, Map<String, String> body) {
        HonorDataUpBean bean = new HonorDataUpBean();
        bean.certificate = certificate;
        bean.actType = type;
        bean.params = body;
        return bean;
    }

    /**
     * A missing flag reads as true, so a new install takes the activation branch once.
     */
    protected boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", true);
    }
}
