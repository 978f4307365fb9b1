/*
 * Schedules a wake-up broadcast of the given intent at an absolute wall-clock time, in a delivery
 * window as long as its intervalMillis extra. The intent's "id" extra is the PendingIntent request
 * code, and FLAG_CANCEL_CURRENT replaces any earlier alarm with the same id.
 */
package com.bm.live2.common.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerUtil {
    public static void schedule(Context context, long millis, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The window opens at millis, so the broadcast may arrive up to one interval late.
        alarmManager.setWindow(AlarmManager.RTC_WAKEUP, millis, (int) intent.getLongExtra("intervalMillis", 0), pendingIntent);
    }
}
