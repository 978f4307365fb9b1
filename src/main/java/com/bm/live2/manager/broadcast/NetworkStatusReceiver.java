/*
 * A broadcast receiver for network status whose onReceive body is empty, so any broadcast
 * delivered to it is accepted and ignored.
 */
package com.bm.live2.manager.broadcast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络状态监听
 */
@SuppressLint("MissingPermission")
public class NetworkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
