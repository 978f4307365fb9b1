/*
 * Uses reflection to replace a view's current click or checked-change listener with a proxy that
 * wraps it, so the original callback still runs. Each hook reads the private listener slot and
 * returns early if it already holds the matching proxy. Otherwise it stores a new proxy around
 * whatever was there, including null. Any reflection failure is caught and logged, and the view is
 * left unchanged.
 */
package com.bm.live2.hook;

import android.view.View;
import android.widget.CompoundButton;

import com.scorenet.sncomponent.loglib.Logan;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HookUtil {

    public static void hookCheckedChangeListener(CompoundButton compoundButton) {
        try {
            Class<?> compoundButtonClazz = Class.forName("android.widget.CompoundButton");
            Field f = compoundButtonClazz.getDeclaredField("mOnCheckedChangeListener");
            f.setAccessible(true);
            CompoundButton.OnCheckedChangeListener um = (CompoundButton.OnCheckedChangeListener) f.get(compoundButton);
            // Skipping an existing proxy stops repeated hook calls from nesting proxies, which
            // would run the added behavior twice per event.
            if (um instanceof HookedOnCheckedChangeListenerProxy) {
                return;
            }
            HookedOnCheckedChangeListenerProxy proxy = new HookedOnCheckedChangeListenerProxy(um);
            f.set(compoundButton, proxy);
        } catch (Exception e) {
            Logan.error(" 反射错误  "+e.toString());
        }
    }


    public static void hookClickListener(View view) {
        try {
            Method m = View.class.getDeclaredMethod("getListenerInfo");
            m.setAccessible(true);
            // The click listener slot lives on the holder object that getListenerInfo returns, so
            // the field is read and written on that object rather than on the view.
            Object listenerInfo = m.invoke(view);
            Class<?> ListenerInfoClazz = Class.forName("android.view.View$ListenerInfo");
            Field nlistenerinfo1 = ListenerInfoClazz.getDeclaredField("mOnClickListener");
            nlistenerinfo1.setAccessible(true);
            View.OnClickListener originOnClickLis = (View.OnClickListener) nlistenerinfo1.get(listenerInfo);

            if (originOnClickLis instanceof HookedClickListenerProxy) {
                return;
            }

            HookedClickListenerProxy proxy = new HookedClickListenerProxy(originOnClickLis);
            nlistenerinfo1.set(listenerInfo, proxy);
        } catch (Exception e) {
            Logan.error(" 反射错误  "+e.toString());
        }
    }

    /** Wraps view's click listener, the same as hookClickListener. */
    public static void hookOnClick(View view) {
        hookClickListener(view);
    }
}
