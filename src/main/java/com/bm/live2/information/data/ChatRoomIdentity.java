/*
 * Gson model of the viewer's room roles, each kept as the raw JSON text rather than a boolean.
 */
package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

/**
 * The viewer's role in a chat room; each flag is the text "true" or "false".
 */
public class ChatRoomIdentity {
    /**
     * Test a flag by comparing it with "true"; a null means no value was sent, and
     * Boolean.parseBoolean treats it as false.
     */
    @SerializedName("isAdmin")
    private String isAdmin;
    @SerializedName("isAnchor")
    private String isAnchor;
    @SerializedName("isRoomManager")
    private String isRoomManager;

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public String getIsRoomManager() {
        return isRoomManager;
    }

    public void setIsRoomManager(String isRoomManager) {
        this.isRoomManager = isRoomManager;
    }

}
