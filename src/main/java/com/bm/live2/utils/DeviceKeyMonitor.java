/*
 * Reports Home and Recent Apps presses by listening for the system broadcast that closes dialogs
 * and reading its reason extra. The constructor builds the receiver around the given listener.
 * register attaches that receiver to the stored context and unregister detaches it, so each
 * instance should register once and unregister once on that same context.
 */
package com.bm.live2.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

/**
 *
 * 功能：获取Home键、最近任务键事件
 */

public class DeviceKeyMonitor {
    private final String TAG = "DeviceKeyMonitor";
    private Context context;
    private BroadcastReceiver receiver = null;
    private OnKeyListener listener;

    /**
     * The listener is called directly from onReceive with no null check, so a non-null listener is
     * expected.
     */
    public DeviceKeyMonitor(Context context, OnKeyListener listener){
        this.context = context;
        this.listener = listener;
        this.receiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent!=null){
                    String action = intent.getAction();
                    if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
                        // Only the reasons homekey and recentapps reach the listener; a missing,
                        // empty or different reason is ignored.
                        String reason = intent.getStringExtra("reason");
                        if (!TextUtils.isEmpty(reason)){
                            if ("homekey".equals(reason)) {
                                DeviceKeyMonitor.this.listener.onHomeKey();
                            } else if ("recentapps".equals(reason)) {
                                DeviceKeyMonitor.this.listener.onRecentAppsKey();
                            }
                        }
                    }
                }
            }
        };
    }

    public void register(){
        if (receiver != null){
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // The filter matches only the close-system-dialogs action, so no other broadcast
            // reaches onReceive.
            context.registerReceiver(this.receiver, filter);
        }
    }

    public void unregister(){
        if (receiver != null){
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnKeyListener{
        void onHomeKey();
        void onRecentAppsKey();
    }
}
