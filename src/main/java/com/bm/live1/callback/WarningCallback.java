/*
 * Single-method listener called with no arguments to signal an event.
 */
package com.bm.live1.callback;

public interface WarningCallback {
    void onCallback();
}
