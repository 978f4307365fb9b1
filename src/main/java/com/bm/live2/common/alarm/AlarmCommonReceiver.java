/*
 * Re-arms a repeating alarm: each broadcast reschedules its own intent intervalMillis from now
 * through AlarmManagerUtil, and a missing or zero interval ends the chain.
 */
package com.bm.live2.common.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmCommonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long intervalMillis = intent.getLongExtra("intervalMillis", 0);
        if (intervalMillis == 0) {
            return;
        }
        // The same intent, extras included, is passed on, so the next firing carries the same id
        // and interval.
        AlarmManagerUtil.schedule(context, System.currentTimeMillis() + intervalMillis, intent);
    }
}
