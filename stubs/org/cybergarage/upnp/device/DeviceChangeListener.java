// Stand-in for CyberLink UPnP (org.cybergarage.upnp.device.DeviceChangeListener).
package org.cybergarage.upnp.device;

import org.cybergarage.upnp.Device;

public interface DeviceChangeListener {
    /** A device was removed. */
    void deviceRemoved(Device device);

    /** A device was added. */
    void deviceAdded(Device device);
}
