package com.alveren.updata.bean;

import java.util.Map;

/**
 * One Youdao conversion report: the conversion action and the request parameters.
 */
public class YouDaoUpBean {

    /** Conversion action of the report. */
    public String aplink;

    /** Parameters sent with the report. */
    public Map<String, String> headMap;

    @Override
    public String toString() {
        return "YouDaoUpBean{aplink=" + aplink + ", headMap=" + headMap + "}";
    }
}
