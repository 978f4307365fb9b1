/*
 * Pairs a room id with the IM type to show in that room, readable from JSON through the Gson keys
 * roomId and showImType. The getters normalize on read and store the fallback back into the field.
 */
package com.bm.live2.common.im;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class GrayRoomSetting {

    @SerializedName("roomId")
    private String roomId;
    @SerializedName("showImType")
    private String showImType;


    public GrayRoomSetting(String roomId, String showImType) {
        this.roomId = roomId;
        this.showImType = showImType;
    }

    public String getRoomId() {
        // An empty or "null" roomId is rewritten to "", so after this call equals and hashCode see
        // "" instead of the old value.
        if (TextUtils.isEmpty(roomId) || "null".equalsIgnoreCase(roomId)) {
            roomId = "";
        }
        return roomId;
    }

    public String getShowImType() {
        // Falls back to "1", the same default GrayImHelper.addRoomSetting applies.
        if (TextUtils.isEmpty(showImType) || "null".equalsIgnoreCase(showImType)) {
            showImType = "1";
        }
        return showImType;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GrayRoomSetting that = (GrayRoomSetting) o;
        // Compares the raw fields, not the normalized getter values.
        return Objects.equals(roomId, that.roomId) &&
                Objects.equals(showImType, that.showImType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(roomId, showImType);
    }
}
