package com.alveren.updata.bean;

import java.util.Map;

/**
 * One Honor conversion report: the certificate, the action type and the request parameters.
 */
public class HonorDataUpBean {

    /** Certificate of the advertiser account. */
    public String certificate;

    /** Action type of the report. */
    public String actType;

    /** Parameters sent with the report. */
    public Map<String, String> params;

    @Override
    public String toString() {
        return "HonorDataUpBean{certificate=" + certificate + ", actType=" + actType + ", params=" + params + "}";
    }
}
