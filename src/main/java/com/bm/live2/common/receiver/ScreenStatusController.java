/*
 * Forwards screen-on, screen-off and unlock broadcasts to a single ScreenStatusListener. The
 * filter is built in the constructor, register() attaches the inner receiver to the given context,
 * and unregister() detaches it. Both do nothing with a null context, and both print failures
 * instead of throwing.
 */
package com.bm.live2.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenStatusController {
    private Context context;
    private IntentFilter intentFilter = null;
    private ScreenStatusListener listener = null;

    public ScreenStatusController(Context context) {
        this.context = context;
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);//亮屏广播
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);//灭屏广播
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);//手机开锁
    }

    /**
     * The listener is read when each broadcast arrives, so it can be set or replaced before or
     * after register(); while it is null, events are dropped.
     */
    public void setListener(ScreenStatusListener listener) {
        this.listener = listener;
    }

    public void register() {
        try {
            if (context != null) {
                context.registerReceiver(screenReceiver, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregister() {
        if (context != null) {
            try {
                // Unregistering a receiver that was never registered throws
                // IllegalArgumentException, which is caught and printed here.
                context.unregisterReceiver(screenReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions other than the three in the filter fall through every branch and are
            // ignored.
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {       //亮屏，说明用户进入前台
                if (listener != null) {
                    listener.onScreenOn();

                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {  //灭屏，说明用用户进入后台
                if (listener != null) {
                    listener.onScreenOff();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { //屏幕解锁广播
                if (listener != null) {
                    listener.userPresent();
                }
            }
        }
    };

}
