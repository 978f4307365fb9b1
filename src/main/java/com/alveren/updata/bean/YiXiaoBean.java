package com.alveren.updata.bean;

import java.util.Map;

/**
 * One YiXiao (NetEase) conversion report: the conversion type and the request headers.
 */
public class YiXiaoBean {

    /** Conversion type of the report. */
    public String aplink;

    /** Headers/parameters sent with the report. */
    public Map<String, String> headMap;

    @Override
    public String toString() {
        return "YiXiaoBean{aplink=" + aplink + ", headMap=" + headMap + "}";
    }
}
