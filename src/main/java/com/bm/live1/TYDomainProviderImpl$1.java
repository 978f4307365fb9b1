package com.bm.live1;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.bean.PingResultBean;
import com.bm.live1.threadtask.ThreadTask;
import com.bm.live1.utils.LogUtils;

/**
 * Background task that probes one domain through provider.checkDomain. provider and domainBean
 * must be set before it runs.
 */
class TYDomainProviderImpl$1 extends ThreadTask<PingResultBean> {
    TYDomainProviderImpl provider;
    DomainBean domainBean;

    @Override
    public PingResultBean compute() {
        LogUtils.debug("checkDomainAsync-->doTask");
        return provider.checkDomain(domainBean);
    }

    protected TYDomainProviderImpl$1() {
        super(null);
    }
}
