package com.alveren.updata.bean;

import java.util.Map;

/**
 * One Baidu conversion report: the action type, the app key and the request parameters.
 */
public class BaiduUpBean {

    /** Conversion type (a_type), e.g. "register". */
    public String actionType;

    /** App key (akey). */
    public String akey;

    /** Parameters sent with the report. */
    public Map<String, String> params;

    @Override
    public String toString() {
        return "BaiduUpBean{actionType=" + actionType + ", akey=" + akey + ", params=" + params + "}";
    }
}
