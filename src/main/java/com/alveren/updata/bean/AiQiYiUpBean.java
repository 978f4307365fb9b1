package com.alveren.updata.bean;

import java.util.Map;

/**
 * One iQIYI conversion report: the event type and the request parameters.
 */
public class AiQiYiUpBean {

    /** Event type of the report. */
    public String eventType;

    /** Parameters sent with the report. */
    public Map<String, String> params;

    @Override
    public String toString() {
        return "AiQiYiUpBean{eventType=" + eventType + ", params=" + params + "}";
    }
}
