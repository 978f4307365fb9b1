/*
 * Turns app events into beans for YouKuUpHttpApi.upload and uses shared preferences so that
 * one-time events go out only once. Registration is sent on each call. Activation is sent on the
 * first launch, which also stores that launch's date. Retention is sent once, on a launch whose
 * date differs from the stored one.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import com.alveren.updata.bean.YouKuBean;
import com.alveren.updata.http.YouKuUpHttpApi;
import com.alveren.updata.util.AndroidSpUtils;
import com.alveren.updata.util.DataUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.Map;

public class YouKuDomains implements ReportDomains {


    private final YouKuUpHttpApi api;

    public YouKuDomains() {
        api = new YouKuUpHttpApi();
    }

    /**
     * Builds a bean whose eventType is the given action name and whose headMap is the caller's
     * data map; every event in this class goes through it.
     */
    public static YouKuBean createBean(String actionType, Map<String, String> data) {
        YouKuBean youKuBean = new YouKuBean();
        youKuBean.headMap = data;
        youKuBean.eventType = actionType;
        return youKuBean;
    }

    @Override
    public void init(Application application, Map<String, String> data) {

    }


    @Override
    public void reportRegister(Context context, String url, Map<String, String> data, String extra) {
        YouKuUpHttpApi api = new YouKuUpHttpApi();
        Logan.log("上传数据 数据回传 优酷 api 开始上报注册 ");
        api.upload(context, url, YouKuDomains.createBean("register", data));
    }


    @Override
    public void reportActive(Context context, String url, Map<String, String> data, String extra) {
        // The first-launch flag defaults to true, so a fresh install takes this branch. For
        // example, a launch on day D sends active and stores D; a second launch on D finds equal
        // dates and sends nothing; a launch on D+1 sends retention once.
        if (isFirstLaunch()) {
            //第一次启动
            Logan.log("上传数据 数据回传 优酷 api 开始上报激活 ");
            YouKuBean youKuBean = createBean("active", data);
            api.upload(context, url, youKuBean);
            AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST", false);
            AndroidSpUtils.put("SP_IS_OPEN_TODAY", DataUtils.formatDate(new Date()));
        } else {
            Logan.log("上传数据 数据回传 优酷 api 已经上报激活  ");

            String sToday = DataUtils.formatDate(new Date());
            String lastOpenDay = AndroidSpUtils.getString("SP_IS_OPEN_TODAY", "");
            // The stored date is only written on first launch, so any later launch on another date
            // qualifies, not only the next day; dates are compared as formatted strings.
            if (!lastOpenDay.equals(sToday)) {
                boolean retentionReported = AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST2", false);
                Logan.log("上传数据 数据回传 优酷 api 开始上报留存 需要判断 留存有没有上报过  " + retentionReported);
                if (!retentionReported) {
                    Logan.log("上传数据 数据回传 优酷 api 开始 上报留存  ");

                    YouKuBean youKuBean = createBean("retention", data);
                    api.upload(context, url, youKuBean);
                    // Set as soon as upload returns, without looking at any result, so retention
                    // is not offered again by this method.
                    AndroidSpUtils.put("SP_IS_LAUNCHED_FIRST2", true);
                }
            }
        }


    }

    @Override
    public void reportCustom(Context context, String baseUrl, Map<String, String> stringStringHashMap, String extra) {

    }


    /**
     * 是否第一次启动
     */
    protected boolean isFirstLaunch() {
        return AndroidSpUtils.getBoolean("SP_IS_LAUNCHED_FIRST", true);
    }


}
