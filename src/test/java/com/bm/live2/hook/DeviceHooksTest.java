package com.bm.live2.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.user.ui.account.activity.AccountSettingActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** K91: the device hooks the app installs (Wi-Fi service proxy at start, vibrating click hooks). */
@RunWith(RobolectricTestRunner.class)
public class DeviceHooksTest {

    @Test
    public void settingsSwitchVibratesThroughItsHookAndWifiServiceIsProxied() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // BaseApplication.onCreate put a proxy in front of the Wi-Fi service.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        Field service = WifiManager.class.getDeclaredField("mService");
        service.setAccessible(true);
        assertTrue(Proxy.getInvocationHandler(service.get(wifi)).getClass().getName().startsWith("com.bm.live2.utils.HookUtils$"));

        AccountSettingActivity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        CheckBox shock = activity.findViewById(com.bm.live2.user.R.id.cbTouchShock);
        assertFalse(shock.isChecked());
        shock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen's own listener turned touch feedback on, then the hook vibrated once.
        assertTrue(shock.isChecked());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(50L, shadowOf(vibrator).getMilliseconds());
    }
}
