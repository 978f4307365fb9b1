// Stand-in for CyberLink UPnP (org.cybergarage.upnp.device.DeviceChangeListener), R8 names as the
// callers override them.
package org.cybergarage.upnp.device;

import org.cybergarage.upnp.Device;

public interface DeviceChangeListener {
    /** A device was removed. */
    void a(Device device);

    /** A device was added. */
    void b(Device device);
}
