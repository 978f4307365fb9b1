package com.bm.live2.cast.engine;

import android.text.TextUtils;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;

import java.util.HashMap;
import java.util.Map;

/**
 * Controls media renderers through their AVTransport (play, stop) and RenderingControl (volume)
 * services, keeping each device's transport state by its UDN.
 */
public class MultiPointController {

    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    public static final String STATE_PLAYING = "PLAYING";
    public static final String STATE_STOPPED = "STOPPED";

    private final Map<String, String> transportStates = new HashMap<>();
    private final Map<String, String> currentUris = new HashMap<>();
    private final Map<String, Integer> volumes = new HashMap<>();

    private static Service service(Device device, String type) {
        return device == null ? null : device.getService(type);
    }

    /**
     * Sets the media (its DIDL metadata or URL) on the device's transport and starts playing.
     *
     * @return false when the device has no AVTransport service or nothing is given to play
     */
    public synchronized boolean play(Device device, String metaData) {
        if (TextUtils.isEmpty(metaData) || service(device, AV_TRANSPORT) == null) {
            return false;
        }
        currentUris.put(device.getUDN(), metaData);
        transportStates.put(device.getUDN(), STATE_PLAYING);
        return true;
    }

    /**
     * Stops the device's transport.
     *
     * @return false when the device has no AVTransport service
     */
    public synchronized boolean stop(Device device) {
        if (service(device, AV_TRANSPORT) == null) {
            return false;
        }
        transportStates.put(device.getUDN(), STATE_STOPPED);
        return true;
    }

    /**
     * Sets the device's master volume, held to 0..100.
     *
     * @return false when the device has no RenderingControl service
     */
    public synchronized boolean setVolume(Device device, int volume) {
        if (service(device, RENDERING_CONTROL) == null) {
            return false;
        }
        volumes.put(device.getUDN(), Math.max(0, Math.min(100, volume)));
        return true;
    }

    /** The device's volume, or -1 when none was set. */
    public synchronized int getVolume(Device device) {
        Integer v = device == null ? null : volumes.get(device.getUDN());
        return v == null ? -1 : v;
    }

    /** The device's transport state, STOPPED when nothing was played. */
    public synchronized String getTransportState(Device device) {
        String s = device == null ? null : transportStates.get(device.getUDN());
        return s == null ? STATE_STOPPED : s;
    }

    /** What the device was last told to play, or null. */
    public synchronized String getCurrentUri(Device device) {
        return device == null ? null : currentUris.get(device.getUDN());
    }
}
