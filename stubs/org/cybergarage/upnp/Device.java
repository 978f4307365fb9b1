// Stand-in for CyberLink UPnP (org.cybergarage.upnp.Device):
// a device as a control point was given it (UDN, friendly name, device type, services).
package org.cybergarage.upnp;

import java.util.ArrayList;
import java.util.List;

public class Device {
    private final String udn;
    private final String friendlyName;
    private final String deviceType;
    private final List<Service> services = new ArrayList<>();

    public Device(String udn, String friendlyName, String deviceType, String... serviceTypes) {
        this.udn = udn;
        this.friendlyName = friendlyName;
        this.deviceType = deviceType;
        if (serviceTypes != null) {
            for (String type : serviceTypes) {
                services.add(new Service(this, type));
            }
        }
    }

    /** The unique device name (UDN). */
    public String getUDN() {
        return udn;
    }

    /** The friendly name. */
    public String getFriendlyName() {
        return friendlyName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /** The service of that type, or null. */
    public Service getService(String serviceType) {
        for (Service s : services) {
            if (s.getServiceType() != null && s.getServiceType().equalsIgnoreCase(serviceType)) {
                return s;
            }
        }
        return null;
    }
}
