package com.j.im.internal.core.network;

import com.j.im.model.TimePeriod;

import java.util.List;

/**
 * 获取全局禁言回调
 */
public abstract class GetGlobalMuteCallback implements IWebSocketCallback {

    /**
     * 获取成功
     *
     * @param enabled     是否启用全局禁言
     * @param operatorId  操作者ID
     * @param timePeriods 禁言时间段列表
     */
    public abstract void onSuccess(boolean enabled, String operatorId, List<TimePeriod> timePeriods);

    /**
     * 获取失败
     *
     * @param errorCode 错误码
     */
    public abstract void onError(int errorCode);
}
