/*
 * Forwards three screen broadcasts to the ScreenManager singleton after logging each at warn
 * level: screen on, screen off, and user present (unlocked). Any other action falls through every
 * branch and is ignored.
 */
package com.bm.live2.manager.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bm.live2.manager.ScreenManager;
import com.scorenet.sncomponent.loglib.Logan;

public class ScreenStatusReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction may return null; because each comparison calls equals on the constant, a null
        // action does not throw and simply matches no branch.
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // 开屏
            Logan.warn("ACTION_SCREEN_ON");
            ScreenManager.getInstance().notifyScreenOn();

        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // 锁屏
            Logan.warn("ACTION_SCREEN_OFF");
            ScreenManager.getInstance().notifyScreenOff();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // 解锁
            Logan.warn("ACTION_USER_PRESENT");
            ScreenManager.getInstance().notifyUserPresent();
        }
    }
}
