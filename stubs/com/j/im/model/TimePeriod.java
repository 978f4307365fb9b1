// Stand-in for the JIM (Juggle IM) SDK's time period (com.j.im.model.TimePeriod), as used by the
// global mute answer.
package com.j.im.model;

public class TimePeriod {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
