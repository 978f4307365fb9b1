/*
 * Contract for choosing a domain: mark one usable or not, probe for the best one, fetch fresh
 * lists, and probe them with per-result and completion callbacks.
 */
package com.bm.live1;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.bean.PingResultBean;
import com.bm.live1.callback.Callback;
import com.bm.live1.config.Config;

public interface TYDomainProvider {
    void enableDomain(DomainBean domainBean);

    void disableDomain(DomainBean domainBean);

    PingResultBean detectBestDomain();

    void requestDomains(Callback<Void> doneCallback);

    void checkDomains(Callback<PingResultBean> callBack, Callback<Void> doneCallback);

    Config getConfig();
}
