/*
 * Does nothing: each of the four ILiveActivitiesManager methods has an empty body, so calls on it
 * have no effect.
 */
package com.bm.live2.main.manager;

public class LiveActivitiesManagerImp implements ILiveActivitiesManager {
    @Override
    public void show() {

    }

    @Override
    public void dismissOnHide(boolean dismiss) {

    }

    @Override
    public void refreshOnShow(boolean refresh) {

    }

    @Override
    public void onDestroy() {

    }
}
