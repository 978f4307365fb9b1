package com.alveren.updata.bean;

import java.util.Map;

/**
 * One Kuaishou (API) conversion report: the action type and the request parameters.
 */
public class ComDataUpBean {

    /** Action type of the report. */
    public String actType;

    /** Parameters sent with the report. */
    public Map<String, String> params;

    @Override
    public String toString() {
        return "ComDataUpBean{actType=" + actType + ", params=" + params + "}";
    }
}
