package com.bm.live2.user.data;

/**
 * The anchor's live-room details; the user screens read only the room description.
 */
public class LiveDetailEntityV2 {
    private String systemDesc;

    public String getSystemDesc() {
        return systemDesc;
    }

    public void setSystemDesc(String systemDesc) {
        this.systemDesc = systemDesc;
    }

}
