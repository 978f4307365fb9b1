package com.alveren.updata.bean;

import java.util.Map;

/**
 * One Qutoutiao conversion report: its type (sent as op2) and the request parameters.
 */
public class QuTouTiaoUpBean {

    /** Type of the report, sent as op2. */
    public String dataType;

    /** Parameters sent with the report. */
    public Map<String, String> params;

    /** The op2 value: the report type. */
    public String getOp2Value() {
        return dataType;
    }

    /** The parameters sent with the report. */
    public Map<String, String> getSourceData() {
        return params;
    }

    @Override
    public String toString() {
        return "QuTouTiaoUpBean{dataType=" + dataType + ", params=" + params + "}";
    }
}
