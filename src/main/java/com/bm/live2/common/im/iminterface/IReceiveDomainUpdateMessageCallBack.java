/*
 * Receives a domain update push as a domain string and a module type.
 */
package com.bm.live2.common.im.iminterface;

public interface IReceiveDomainUpdateMessageCallBack {
    public void onDomainUpdateMessage(String domain, String moduleType);
}
