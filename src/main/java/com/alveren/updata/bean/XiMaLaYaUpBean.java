package com.alveren.updata.bean;

import java.util.Map;

/**
 * One Ximalaya conversion report: its event and the request parameters.
 */
public class XiMaLaYaUpBean {

    /** Event of the report. */
    public String event;

    /** Parameters sent with the report. */
    public Map<String, String> extMap;

    /** The action type: the event. */
    public String getActType() {
        return event;
    }

    /** The parameters sent with the report. */
    public Map<String, String> getSourceData() {
        return extMap;
    }

    @Override
    public String toString() {
        return "XiMaLaYaUpBean{event=" + event + ", extMap=" + extMap + "}";
    }
}
