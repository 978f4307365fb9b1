/*
 * Carries the mute and pause states of the floating window as one event. The no-arg constructor
 * leaves both flags false, and the two-argument constructor sets both at once.
 */
package com.bm.live2.baselib.data.event;

/**
 * 悬浮窗开关事件
 */
public class FloatWindowEvent {

    private boolean muteStatus; //静音状态

    private boolean pauseStatus;    //暂停状态

    public FloatWindowEvent() {
    }

    public boolean isMuteStatus() {
        return muteStatus;
    }

    public boolean isPauseStatus() {
        return pauseStatus;
    }

    public void setMuteStatus(boolean muteStatus) {
        this.muteStatus = muteStatus;
    }

    public void setPauseStatus(boolean pauseStatus) {
        this.pauseStatus = pauseStatus;
    }

    @Override
    public String toString() {
        return "FloatWindowEvent{" +
                "muteStatus=" + muteStatus +
                ", pauseStatus=" + pauseStatus +
                '}';
    }

    /**
     * Argument order is mute, then pause. Both are booleans, so swapping them still compiles and
     * only shows up as wrong behaviour.
     */
    public FloatWindowEvent(boolean muteStatus, boolean pauseStatus) {
        this.muteStatus = muteStatus;
        this.pauseStatus = pauseStatus;
    }
}
