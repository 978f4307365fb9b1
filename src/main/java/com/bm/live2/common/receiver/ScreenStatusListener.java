/*
 * Callbacks for the screen turning on, turning off and being unlocked.
 */
package com.bm.live2.common.receiver;

public interface ScreenStatusListener {
    void onScreenOn();

    void onScreenOff();

    void userPresent();
}
