package com.bm.live1.strategy;

import android.content.Context;

import com.bm.live1.bean.PingResultBean;
import com.bm.live1.entity.DomainEntity;

/**
 * 检测策略接口，定义域名检测的标准接口
 */
public interface DetectionStrategy {
    /**
     * 执行域名检测
     * @param context 应用上下文
     * @param host 备用主机地址
     * @param domainEntity 待检测的域名实体
     * @return 返回检测结果bean对象
     */
    PingResultBean detect(Context context, String host, DomainEntity domainEntity);

}
