/*
 * Holds the request paths that MemberVM uses and joins each one to the base URL. Every path is
 * StringChartEncrypt.url_qiu, then a service segment of either -usercenter or -integral, then the
 * endpoint. appendBaseUrl adds the BaseHttpApi.getBaseUrl() prefix when a request is built.
 */
package com.bm.live2.user.ui.member.vm;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;

public class MemberConstant {
    /**
     * This is plain concatenation with no separator added, so a path must already join correctly
     * to the base URL. The base URL is read on every call and is not cached here.
     */
    public static String appendBaseUrl(String url){

        return BaseHttpApi.getBaseUrl()+ url;
    }

    /**
     * 已完成任务列表
     */
    public static final String taskFinishedUrl= StringChartEncrypt.url_qiu+"-usercenter/experience/app/finished/task";

    /**
     * 会员等级
     */
    public static final String levelUrl= StringChartEncrypt.url_qiu+"-usercenter/experience/level";

    /**
     * 会员权益
     */
    public static final String privilegeUrl= StringChartEncrypt.url_qiu+"-usercenter/experience/privilege";

    /**
     * 权益规则列表
     */
    public static final String privilegeDescriptionUrl= StringChartEncrypt.url_qiu+"-usercenter/experience/privilege/description";

    /**
     * 未完成任务列表
     */
    public static final String unfinishedTaskUrl= StringChartEncrypt.url_qiu+"-usercenter/experience/unfinished/task";

    /**
     * 球票转换球钻接口
     */
    public static final String exchangeUrl= StringChartEncrypt.url_qiu+"-integral/integral/exchange";

    /**
     * 兑换权益详情
     */
    public static final String exchangePrivilegeDetailUrl= StringChartEncrypt.url_qiu+"-integral/integral/exchange/privilege/detail/get";

    /**
     * 兑换历史
     */
    public static final String exchangeHistoryUrl= StringChartEncrypt.url_qiu+"-integral/integral/app/exchange/history";

    public static final String reportTaskUrl= StringChartEncrypt.url_qiu+"-usercenter/userExpTask/report";
}
