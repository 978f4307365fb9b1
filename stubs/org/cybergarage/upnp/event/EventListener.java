// Stand-in for CyberLink UPnP (org.cybergarage.upnp.event.EventListener).
package org.cybergarage.upnp.event;

public interface EventListener {
    /** An event notification: subscription id, sequence, variable name, value. */
    void eventNotifyReceived(String sid, long seq, String varName, String value);
}
