/*
 * Live bandwidth report settings; MainHttpApi.getFlowConfig copies each field into SpUtil
 * preferences.
 */
package com.bm.live.xmsport.entity;

public class  FlowConfig {
    //开关
    public boolean clientLiveSourceBandwidthReportOpen;
    //分钟,多久上报一次
    public int clientLiveSourceBandwidthReportNaturalMinutes;
    //主播粉丝数开关 1：开启
    public int anchorFansCountShow=0;
}
