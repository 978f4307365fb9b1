// Stand-in for CyberLink UPnP (org.cybergarage.upnp.event.EventListener), R8 name as the callers
// override it.
package org.cybergarage.upnp.event;

public interface EventListener {
    /** An event notification: subscription id, sequence, variable name, value. */
    void a(String sid, long seq, String varName, String value);
}
