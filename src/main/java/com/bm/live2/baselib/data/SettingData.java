package com.bm.live2.baselib.data;

import java.io.Serializable;

/**
 * One push/panel switch as the settings API takes it: the event type code and whether it is on
 * (isSelect 1) or off (0).
 */
public class SettingData implements Serializable {
    private int eventType;
    private int isSelect;

    public SettingData() {
    }

    public SettingData(int eventType, int isSelect) {
        this.eventType = eventType;
        this.isSelect = isSelect;
    }

    public int getEventType() {
        return eventType;
    }

    public int getIsSelect() {
        return isSelect;
    }
}
