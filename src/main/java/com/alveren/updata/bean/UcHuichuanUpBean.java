package com.alveren.updata.bean;

import java.util.Map;

/**
 * One UC Huichuan conversion report: its action type and the request parameters.
 */
public class UcHuichuanUpBean {

    /** Action type of the report. */
    public String dataType;

    /** Parameters sent with the report. */
    public Map<String, String> params;

    /** The action type. */
    public String getActType() {
        return dataType;
    }

    /** The parameters sent with the report. */
    public Map<String, String> getSourceData() {
        return params;
    }

    @Override
    public String toString() {
        return "UcHuichuanUpBean{dataType=" + dataType + ", params=" + params + "}";
    }
}
