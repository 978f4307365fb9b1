/*
 * Lifecycle contract for the live-activity popups: show, dismiss on hide, refresh on show,
 * teardown.
 */
package com.bm.live2.main.manager;

public interface ILiveActivitiesManager {
    void show();
    void dismissOnHide(boolean dismiss);
    void refreshOnShow(boolean refresh);
    void onDestroy();
}
