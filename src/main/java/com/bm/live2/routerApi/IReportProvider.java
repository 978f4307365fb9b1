package com.bm.live2.routerApi;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 说明：上报 IProvider
 */
public interface IReportProvider extends IProvider {

    /**
     * Implemented by the report module and obtained through ARouter as an IProvider.
     */
    void onDestroy();

    /**
     * 上报进入页面
     *
     * @param activity 上报页面
     */
    void reportPageView(Activity activity);

    /**
     * 上报进入页面
     *
     * @param eventCode 事件码
     */
    void reportEvent(String eventCode, int businessType);

    /**
     * Opens the report dialog about content (an id) of the given business type; the same as
     * reportEvent.
     */
    default void report(String content, int businessType) {
        reportEvent(content, businessType);
    }
}
