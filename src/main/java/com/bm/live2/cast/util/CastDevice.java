/*
 * Holder that pairs a UPnP Device with an integer type; each constructor leaves the other field at
 * its default, 0 or null, until it is set.
 */
package com.bm.live2.cast.util;

import org.cybergarage.upnp.Device;

public class CastDevice {
    /**
     * 类型
     */
    private int type;
    /**
     * 设备
     */
    private Device device;

    public int getType() {
        return type;
    }

    public Device getDevice() {
        return device;
    }

    public CastDevice() {

    }

    public void setType(int type) {
        this.type = type;
    }

    public CastDevice(Device device) {
        this.device = device;
    }
}
