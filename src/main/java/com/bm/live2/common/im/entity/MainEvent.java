/*
 * Wraps a single EventBean under the key event, with one getter and one setter; the inner object
 * is null when the key is absent.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class MainEvent {

    @SerializedName("event") private EventBean event;

    public EventBean getEvent() {
        return event;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

}
