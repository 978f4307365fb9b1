package com.alveren.updata.bean;

import java.util.Map;

/**
 * One Weibo conversion report: event code, company and the request parameters.
 */
public class WeiboUpBean {

    /** Event code of the report (1 activation, 7 retention). */
    public String eventCode;

    /** Advertiser company, required. */
    public String company;

    /** Parameters sent with the report. */
    public Map<String, String> extMap;

    /** The action type: the event code. */
    public String getActType() {
        return eventCode;
    }

    /** The required company value. */
    public String getRequiredValue() {
        return company;
    }

    /** The parameters sent with the report. */
    public Map<String, String> getSourceData() {
        return extMap;
    }

    @Override
    public String toString() {
        return "WeiboUpBean{eventCode=" + eventCode + ", company=" + company + ", extMap=" + extMap + "}";
    }
}
