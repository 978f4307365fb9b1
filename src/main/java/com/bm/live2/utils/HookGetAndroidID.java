/*
 * Sets the private static sAndroidID field of DeviceConfig by reflection to the value from
 * AppUtils.getAndroidId(). Any Exception or Error along the way is printed and logged, then
 * swallowed.
 */
package com.bm.live2.utils;

import android.content.Context;
import android.util.Log;

import com.bm.live2.baselib.utils.AppUtils;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.lang.reflect.Field;

public class HookGetAndroidID {

    public static void hookAndroidId(Context context){
        try {
            String reason  = DeviceConfig.UNKNOW;

            // The field is static, so set receives null as its instance argument.
            Field fieldSAndroidId = DeviceConfig.class.getDeclaredField("sAndroidID");
            fieldSAndroidId.setAccessible(true);
            fieldSAndroidId.set(null, AppUtils.getAndroidId());

        }catch (Exception | Error e){
            e.printStackTrace();
            Log.e("HookGetAndroidID", e.toString());
        }
        Log.e("HookGetAndroidID", "settingsSystem hook success");
    }
}
