/*
 * Keeps one process-wide receiver that holds a listener for each of six IM message callback
 * interfaces. Callers get it through getInstance and install listeners with the setters. Each
 * setter replaces the listener already in its slot, so only the most recent registration of each
 * kind is kept.
 */
package com.bm.live2.common.im.nim;

import com.bm.live2.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveMemberMessageCallBack;

public class NMessageReceive {

    /**
     * Volatile, so a thread that reads a non-null reference also sees the fully constructed
     * object; this works together with the locked second check in getInstance.
     */
    private static volatile NMessageReceive instance;

    private IReceiveAnchorInfoMessageCallBack anchorInfoMessageCallBack;
    private IReceiveMatchMessageCallBack matchMessageCallBack;
    private IReceiveImGraySwitchMessageCallBack imGraySwitchMessageCallBack;
    private IReceiveDomainUpdateMessageCallBack domainUpdateMessageCallBack;
    private IReceiveMemberMessageCallBack memberMessageCallBack;
    private IReceiveActiveMessageCallBack activeMessageCallBack;

    private NMessageReceive() {

    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * check inside the lock stops two threads that both saw null from each creating an object.
     */
    public static NMessageReceive getInstance() {
        if (instance == null) {
            synchronized (NMessageReceive.class) {
                if (instance == null) {
                    instance = new NMessageReceive();
                }
            }
        }
        return instance;
    }

    /**
     * Passing null clears this slot; every setter below follows the same overwrite rule.
     */
    public void setActiveMessageCallBack(IReceiveActiveMessageCallBack activeMessageCallBack) {
        this.activeMessageCallBack = activeMessageCallBack;
    }

    public void setAnchorInfoMessageCallBack(IReceiveAnchorInfoMessageCallBack anchorInfoMessageCallBack) {
        this.anchorInfoMessageCallBack = anchorInfoMessageCallBack;
    }

    public void setDomainUpdateMessageCallBack(IReceiveDomainUpdateMessageCallBack domainUpdateMessageCallBack) {
        this.domainUpdateMessageCallBack = domainUpdateMessageCallBack;
    }

    public void setImGraySwitchMessageCallBack(IReceiveImGraySwitchMessageCallBack imGraySwitchMessageCallBack) {
        this.imGraySwitchMessageCallBack = imGraySwitchMessageCallBack;
    }

    public void setMatchMessageCallBack(IReceiveMatchMessageCallBack matchMessageCallBack) {
        this.matchMessageCallBack = matchMessageCallBack;
    }

    public void setMemberMessageCallBack(IReceiveMemberMessageCallBack memberMessageCallBack) {
        this.memberMessageCallBack = memberMessageCallBack;
    }

    public void handleRawMessage(String jsonMessage) {
    }

    public void reset() {
    }

}
