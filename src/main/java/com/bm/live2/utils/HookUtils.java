/*
 * Replaces the private mService object inside the WifiManager with a dynamic proxy.
 * getConnectionInfo then queries the real service at most once per 60 seconds of elapsedRealtime,
 * and all other methods pass straight through. The latest WifiInfo is kept in memory and also as
 * JSON, under the keys initTime and wifiInfo, in a multi-process preferences store, so other
 * processes share the same refresh window. hookWifiManager must run first, because it sets the
 * static context that getPrefs needs.
 */
package com.bm.live2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.multiprocess.MmkvMultiProcessSpUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Hook获取WifiInfo信息
 */
public class HookUtils {

    private static Context context;
    /**
     * Holds the elapsedRealtime in ms of the last real query; invoke reloads it from preferences
     * on every call.
     */
    private static volatile Long initTime = 0L;
    private static SharedPreferences prefs;
    private static SharedPreferences getPrefs(){
        return MmkvMultiProcessSpUtil.getSharedPreferences(context, "My_ConnectionInfo", Context.MODE_PRIVATE);
    }

    /**
     * Holds the in-memory copy of the last WifiInfo. It is filled lazily from the stored JSON and
     * replaced on each refresh.
     */
    private static volatile WifiInfo cachedWifiInfo;

    public static void hookWifiManager(Context context) {

        HookUtils.context = context;

        Class<?> clientProxyClass = null;
        Field field = null;

        try {
            // 这里先做反射准备，后面需要进行相关处理
            clientProxyClass = Class.forName("android.net.wifi.IWifiManager");

            Class<?> clazz = WifiManager.class;
            field = clazz.getDeclaredField("mService");
            field.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("HookUtils", e.toString());
        }

        // If either reflection step failed, nothing is patched and the preferences are not
        // touched.
        if ( field == null || clientProxyClass == null) {
            return;
        }

        try {
            // 获取对应的全局服务对象
            // 通过动态代理，设置我们自己的代理逻辑
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Keeps the real service object so that the handler can forward calls to it.
            Object iWifiManager = field.get(wifiManager);

            Object proxy = Proxy.newProxyInstance(
                    clientProxyClass.getClassLoader(),
                    new Class[]{clientProxyClass},
                    new IWMInvocationHandler(iWifiManager));

            // From here on, calls made through this WifiManager instance go through
            // IWMInvocationHandler.
            field.set(wifiManager, proxy);

            Log.e("HookUtils", "wifiManager hook success");

            if (prefs==null){
                prefs = getPrefs();
            }


            long sInitTime = prefs.getLong("initTime", 0L);
            long now = SystemClock.elapsedRealtime();

            // 开机时间比记录的时间还小说明设备重启过，缓存同样作废
            if (sInitTime==0L || now - sInitTime > 60000 || now < sInitTime){
                prefs.edit().putLong("initTime", 0).apply();
                prefs.edit().putString("wifiInfo", "").apply();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Setting initTime to 0 makes the next getConnectionInfo query the system once uptime is past
     * 60 s.
     */
    public static void clearWifiCache(){
        if (prefs!=null) {
            prefs.edit().putString("wifiInfo", "").apply();
            prefs.edit().putLong("initTime", 0).apply();
        }
    }

    private static class IWMInvocationHandler implements InvocationHandler{

        private Object wifiService;

        public IWMInvocationHandler(Object wifiService) {
            this.wifiService = wifiService;
        }

        @Override
        public Object invoke(Object o, Method method, Object[] args) throws Throwable {
            Thread thread = Thread.currentThread();
            String threadName = thread.getName();

            if (prefs==null){
                prefs = getPrefs();
            }

            // Only getConnectionInfo is intercepted; every other method falls through to the
            // forward at the end.
            if (method.getName().equals("getConnectionInfo")) {
                // 可以通过动态代理获取Android系统上的WifiInfo信息。
                synchronized (HookUtils.class) {
                    long currEl = SystemClock.elapsedRealtime();

                    //如果没初始化完，则阻塞后面的线程


                    initTime = prefs.getLong("initTime", 0L);

                    Log.e("HookUtils", "initTime="+String.valueOf(initTime));

                    // The stored JSON is parsed only while nothing is cached in memory. If parsing
                    // fails, the error is printed and the value stays null.
                    if (cachedWifiInfo==null){
                        String infoStr =  prefs.getString("wifiInfo", "");

                        try {
                            if (!TextUtils.isEmpty(infoStr)) {
                                cachedWifiInfo = JsonUtil.fromJson(infoStr, WifiInfo.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    WifiInfo wifiInfo = cachedWifiInfo;

                    // For example, with the last refresh at 100000, a call at 150000 gives 50000,
                    // so the cached value is returned. A call at 170000 gives 70000, so the system
                    // is queried and the window restarts.
                    if ( (currEl - initTime)>60000){
                        wifiInfo = (WifiInfo) method.invoke(wifiService, args);
                        initTime = currEl;
                        prefs.edit().putLong("initTime", initTime).apply();
                        cachedWifiInfo = wifiInfo;

                        // A null result is still cached in memory with a new time, but no JSON is
                        // written for it.
                        if (wifiInfo!=null){
                            String json;
                            json = JsonUtil.toJson(wifiInfo);
                            prefs.edit().putString("wifiInfo", json).apply();
                        }
                    }

                    return wifiInfo;
                }
            }

            return method.invoke(wifiService, args);
        }
    }

}
