/*
 * Callbacks the box manager uses to check enablement and report outcomes.
 */
package com.bm.live2.main.manager;

public interface LucyBoxEventListener {

    boolean isEnabled();

    void onOpenResult(boolean enabled, String msg);

    void onStateChanged(boolean enabled);

}
