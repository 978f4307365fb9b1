package com.alveren.updata.bean;

import java.util.Map;

/**
 * One 360 DianJing conversion report: the event type and the request parameters.
 */
public class DianJing360UpBean {

    /** Event type of the report. */
    public String eventType;

    /** Parameters sent with the report. */
    public Map<String, String> params;

    @Override
    public String toString() {
        return "DianJing360UpBean{eventType=" + eventType + ", params=" + params + "}";
    }
}
