/*
 * Two endpoint constants, report and pull, each formed by appending a fixed path to one shared
 * prefix.
 */
package com.bm.live1.http;

import com.bm.live1.http.signature.encrypt.StringChartEncrypt;

public interface ApiService {

    /**
     * 上报域名
     */
    String reportDomainUrl = StringChartEncrypt.url_qiu2+"-support/reportDomain";



    /**
     * 拉取域名
     */
    String pullDomainsUrl = StringChartEncrypt.url_qiu2+"-support/domains/v2/pull";
}
