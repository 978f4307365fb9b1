package com.alveren.updata.bean;

import java.util.Map;

/**
 * One OPPO conversion report: its data type and the request parameters.
 */
public class OppoUpBean {

    /** Data type of the report (1 activation, ...). */
    public String dataType;

    /** Parameters sent with the report. */
    public Map<String, String> params;

    /** The data type. */
    public String getDataType() {
        return dataType;
    }

    /** The parameters sent with the report. */
    public Map<String, String> getSourceData() {
        return params;
    }

    @Override
    public String toString() {
        return "OppoUpBean{dataType=" + dataType + ", params=" + params + "}";
    }
}
