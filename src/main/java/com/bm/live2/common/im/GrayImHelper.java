/*
 * Keeps process-wide chat-room IM switching state: a current active type, a gray active type, a
 * gray on/off flag, and per-room settings that pair a room id with the IM type to show. Callers
 * reach one shared copy through getInstance. The setters for the two types also write a trace log
 * entry. Reads of either type fall back to an empty string instead of null. The switch-type
 * accessors are aliases for the gray active type.
 */
package com.bm.live2.common.im;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashSet;
import java.util.Set;

public class GrayImHelper {

    private String activeType;
    private String grayActiveType;
    private boolean grayEnabled;

    /**
     * Uniqueness comes from GrayRoomSetting.equals, which compares roomId and showImType together,
     * so one room can hold several entries with different types.
     */
    private Set<GrayRoomSetting> roomSettings = new HashSet<>();

    private static volatile GrayImHelper instance;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock make
     * concurrent first calls create only one object.
     */
    public static GrayImHelper getInstance() {
        if (instance == null) {
            synchronized (GrayImHelper.class) {
                if (instance == null) {
                    instance = new GrayImHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Defaults match ImActiveType: active type "1", gray active type "0".
     */
    public GrayImHelper() {
        this.grayActiveType = "0";
        this.activeType = "1";
        //默认不开启IM灰度功能
        this.grayEnabled = false;
    }

    /**
     * A blank or literal "null" showImType becomes "1", and an empty roomId is dropped without
     * error. Adding a known roomId with a new type keeps the old entry as well.
     */
    public void addRoomSetting(String roomId, String showImType) {
        if (TextUtils.isEmpty(showImType) || "null".equalsIgnoreCase(showImType)) {
            showImType = "1";
        }
        if (!TextUtils.isEmpty(roomId)) {
            roomSettings.add(new GrayRoomSetting(roomId, showImType));
        }
    }

    /**
     * Linear scan. With several entries for one roomId, which one is returned depends on HashSet
     * iteration order. Returns null when nothing matches, including for a null roomId.
     */
    public GrayRoomSetting findRoomSetting(String roomId) {
        for (GrayRoomSetting setting : roomSettings) {
            if (setting.getRoomId().equals(roomId)) {
                return setting;
            }
        }
        return null;
    }

    public String getActiveType() {
        return activeType == null ? "" : activeType;
    }

    public String getGrayActiveType() {
        return grayActiveType == null ? "" : grayActiveType;
    }

    public boolean isGrayEnabled() {
        return grayEnabled;
    }

    /**
     * Removes at most one entry per call, the first match in iteration order.
     */
    public void removeRoomSetting(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            GrayRoomSetting found = null;
            for (GrayRoomSetting setting : roomSettings) {
                if (setting.getRoomId().equals(roomId)) {
                    found = setting;
                    break;
                }
            }
            if (found != null) {
                roomSettings.remove(found);
                return;
            }
        }
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
        Logan.trace("聊天室/switch", "聊天室切换/activeType=" + DefaultV.ofString(activeType));
    }

    public void setGrayEnabled(boolean grayEnabled) {
        this.grayEnabled = grayEnabled;
    }

    public void setGrayActiveType(String grayActiveType) {
        this.grayActiveType = grayActiveType;
        Logan.trace("聊天室/switch", "聊天室切换/grayActiveType=" + DefaultV.ofString(grayActiveType));
    }

    /** Whether the last active-type push changed the active type (set by the push service). */
    private boolean activeTypeChanged;

    /** The IM type to switch to: the gray active type ("0" when none). */
    public String getSwitchType() {
        return getGrayActiveType();
    }

    public void setSwitchType(String switchType) {
        setGrayActiveType(switchType);
    }

    public boolean isActiveTypeChanged() {
        return activeTypeChanged;
    }

    public void setActiveTypeChanged(boolean activeTypeChanged) {
        this.activeTypeChanged = activeTypeChanged;
    }
}
