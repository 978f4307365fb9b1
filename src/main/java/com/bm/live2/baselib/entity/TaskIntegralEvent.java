/*
 * Event carrying one public string type set by the constructor; no other state or behavior.
 */
package com.bm.live2.baselib.entity;

public class TaskIntegralEvent {

    public String type;

    public TaskIntegralEvent(String type) {
        this.type = type;
    }
}
