package com.bm.live2.baselib.api.data;

import java.io.Serializable;

/**
 * One bar of a tournament statistic: its name, the value (a number as text, parsed by the
 * caller) and a description shown with it.
 */
public class MatchLibInfoBarStatItem implements Serializable {
    private String name;
    private String value;
    private String desc;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
