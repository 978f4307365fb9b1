package com.alveren.updata.bean;

import java.util.Map;

/**
 * One Youku conversion report: the event type and the request parameters.
 */
public class YouKuBean {

    /** Event type of the report. */
    public String eventType;

    /** Parameters sent with the report. */
    public Map<String, String> headMap;

    @Override
    public String toString() {
        return "YouKuBean{eventType=" + eventType + ", headMap=" + headMap + "}";
    }
}
