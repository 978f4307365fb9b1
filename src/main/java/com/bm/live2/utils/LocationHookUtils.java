/*
 * Wraps objects whose getService method returns system services. When such a call returns a
 * LocationManager, that manager's private mService is swapped for a proxy. The proxy logs the name
 * of every method called on it, and for requestLocationUpdates it also logs the first stack frame
 * outside LocationManager. Each call is then forwarded unchanged to the original service. The
 * reflection helpers throw on a missing field, and that error is caught and printed in
 * hookLocationManager.
 */
package com.bm.live2.utils;

import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class LocationHookUtils {

    /**
     * Uses getDeclaredField, so only fields declared on cl itself are found, not inherited ones.
     */
    private static Object getField(Class cl, Object obj, String fieldName) throws Exception {
        Field field = cl.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(obj) ;
    }

    private static void setField(Class cl, Object obj, String fieldName, Object fieldValue) throws Exception{
        Field field = cl.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(obj, fieldValue);
    }

    static class ILocationManagerProxy implements InvocationHandler {
        private Object target;

        public ILocationManagerProxy(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Log.d("LocationTest", method.getName());
            if (TextUtils.equals("requestLocationUpdates", method.getName())) {
                StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
                if (stackTraces == null || stackTraces.length < 3) {
                    return null;
                }
                StackTraceElement invokerStackElement = stackTraces[2]; // 默认取第三层，即调用这个方法的元素
                boolean hasEnterHooksBySdk = false;
                // Frames before the first LocationManager frame belong to the proxy machinery.
                // After a LocationManager frame is seen, the next frame from any other class is
                // the caller. For example, the frames Proxy, LocationManager, LocationManager,
                // MyActivity.onStart pick MyActivity.onStart.
                for (int i = 0; i<stackTraces.length; i++) {
                    StackTraceElement stackTraceElement = stackTraces[i];
                    if (TextUtils.equals(stackTraceElement.getClassName(), "android.location.LocationManager")) {
                        hasEnterHooksBySdk = true;
                    } else if (hasEnterHooksBySdk){
                        if (!TextUtils.equals(stackTraceElement.getClassName(), "android.location.LocationManager")) {
                            invokerStackElement = stackTraceElement;
                            String invoker = invokerStackElement.getClassName() + "." + invokerStackElement.getMethodName();
                            Log.d("LocationTest", "invoker is " + invoker + "(" + args + ")") ;
                            break;
                        }
                    }
                }
            }
            // Every method, logged or not, runs on the original service with the same arguments.
            return method.invoke(target, args);
        }
    }

    private static void hookLocationManager(LocationManager locationManager) {
        try {
            Class LocationManagerClz = Class.forName("android.location.LocationManager");
            // 第一步：获取之前的mService
            Object mService = getField(LocationManagerClz, locationManager, "mService");
            final Class iLocationManagerClz = Class.forName("android.location.ILocationManager");
            // 第二步：创建代理的实现对象
            Object mServiceProxy = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                    // ClassLoader loader,
                    new Class[]{iLocationManagerClz},
                    // Class<?>[] interfaces,
                    new ILocationManagerProxy(mService));
            // InvocationHandler: 对InvocationHandler的实现，实现invoke方法
            // 第三步给mService设置进去新的对象
            setField(LocationManagerClz, locationManager, "mService", mServiceProxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class LMCachedServiceFetcherProxy implements InvocationHandler {
        private Object target ;

        public LMCachedServiceFetcherProxy() {
        }

        public LMCachedServiceFetcherProxy(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only getService is inspected. Its result is returned to the caller either way, and a
            // LocationManager is patched first.
            if (TextUtils.equals(method.getName(), "getService")) {
                Object res = method.invoke(target, args);
                if (res instanceof LocationManager) {
                    hookLocationManager((LocationManager) res);
                }
                return res;
            }
            return method.invoke(target, args);
        }
    }
}
