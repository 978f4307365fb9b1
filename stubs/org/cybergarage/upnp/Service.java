// Stand-in for CyberLink UPnP (org.cybergarage.upnp.Service): a service of a device, known by its
// type.
package org.cybergarage.upnp;

public class Service {
    private final Device device;
    private final String serviceType;

    public Service(Device device, String serviceType) {
        this.device = device;
        this.serviceType = serviceType;
    }

    public Device getDevice() {
        return device;
    }

    public String getServiceType() {
        return serviceType;
    }
}
