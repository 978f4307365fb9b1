package com.bm.live2.cast.util;

import org.cybergarage.upnp.Device;

/**
 * DLNA helpers.
 */
public final class DLNAUtil {

    /** Device type of a UPnP/DLNA media renderer (a TV or box that plays what it is sent). */
    public static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer";

    private DLNAUtil() {
    }

    /**
     * Whether the device is a media renderer, whatever its version ("...:MediaRenderer:1").
     */
    public static boolean isMediaRenderer(Device device) {
        if (device == null || device.getDeviceType() == null) {
            return false;
        }
        return device.getDeviceType().toLowerCase().startsWith(MEDIA_RENDERER.toLowerCase());
    }
}
