// Stand-in for CyberLink UPnP (org.cybergarage.upnp.ControlPoint):
// no UPnP network is reachable here, so a search finds nothing; the control point reports
// the devices it was given (addDevice/removeDevice), none by default, and keeps its subscriptions.
package org.cybergarage.upnp;

import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.event.EventListener;

import java.util.ArrayList;
import java.util.List;

public class ControlPoint {
    private final List<Device> devices = new ArrayList<>();
    private final List<DeviceChangeListener> deviceChangeListeners = new ArrayList<>();
    private final List<EventListener> eventListeners = new ArrayList<>();
    private final List<Service> subscribed = new ArrayList<>();
    private boolean running;

    /** Starts the control point. */
    public synchronized boolean start() {
        running = true;
        return true;
    }

    /** Stops the control point. */
    public synchronized boolean stop() {
        running = false;
        subscribed.clear();
        return true;
    }

    /** Sends a search: nothing answers here. */
    public synchronized void search() {
    }

    /** Adds a device change listener. */
    public synchronized void addDeviceChangeListener(DeviceChangeListener listener) {
        if (listener != null) deviceChangeListeners.add(listener);
    }

    /** Adds an event listener. */
    public synchronized void addEventListener(EventListener listener) {
        if (listener != null) eventListeners.add(listener);
    }

    /** Subscribes to a service's events. */
    public synchronized boolean subscribe(Service service) {
        if (service == null) return false;
        if (!subscribed.contains(service)) subscribed.add(service);
        return true;
    }

    /** Unsubscribes from a service's events. */
    public synchronized boolean unsubscribe(Service service) {
        return subscribed.remove(service);
    }

    public synchronized List<Device> getDeviceList() {
        return new ArrayList<>(devices);
    }

    /** Gives the control point a device; listeners hear it was added. */
    public void addDevice(Device device) {
        List<DeviceChangeListener> ls;
        synchronized (this) {
            if (device == null || devices.contains(device)) return;
            devices.add(device);
            ls = new ArrayList<>(deviceChangeListeners);
        }
        for (DeviceChangeListener l : ls) l.deviceAdded(device);
    }

    /** Takes a device away; listeners hear it was removed. */
    public void removeDevice(Device device) {
        List<DeviceChangeListener> ls;
        synchronized (this) {
            if (!devices.remove(device)) return;
            ls = new ArrayList<>(deviceChangeListeners);
        }
        for (DeviceChangeListener l : ls) l.deviceRemoved(device);
    }
}
