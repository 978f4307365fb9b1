/*
 * Sends push initialization, registration-ID posting and business forwarding to an IPushProxy
 * delegate chosen when the object is built. The shared instance is built lazily through the holder
 * idiom and loads its delegate by reflection from a fixed class name. The public constructor takes
 * a delegate directly instead. When the delegate is null, every call is a silent no-op.
 */
package com.bm.live.xmsport.imp;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bm.live2.wrap.IPushProxy;

public class PushProxyManager implements IPushProxy {
    public static final String TAG = "PushProxyManager";
    private IPushProxy mPushProxy;

    private static class Holder {
        static final PushProxyManager INSTANCE = new PushProxyManager();
    }

    public static PushProxyManager getInstance() {
        return PushProxyManager.Holder.INSTANCE;
    }

    /**
     * Returns null if the named class is absent, its no-arg constructor cannot be reached, or the
     * constructor throws; the exception is only printed.
     */
    private Object getPushProxyImpl() {
        Object obj = null;

        try {
            Class<?> clz = Class.forName("com.yb.jpush.push.impl.PushProxyImpl");
            obj = clz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * 通过转发地址进入到业务代码
     */
    @Override
    public void forwardBiz(Context context, Bundle extras) {
        if (mPushProxy != null) {
            mPushProxy.forwardBiz(context, extras);
        }
    }

    @Override
    public void init(Application application) {
        if (mPushProxy != null) {
            mPushProxy.init(application);
        }
    }

    @Override
    public void postJPRegistrationID() {
        if (mPushProxy != null) {
            mPushProxy.postJPRegistrationID();
        }
    }

    private PushProxyManager() {
        if (mPushProxy == null) {
            // A null result casts without error; a loaded class that does not implement IPushProxy
            // throws here, during holder initialization.
            mPushProxy = (IPushProxy) getPushProxyImpl();
        }
    }

    /**
     * Builds an instance separate from the shared one; passing null makes every method a no-op.
     */
    public PushProxyManager(IPushProxy pushProxy){
        mPushProxy = pushProxy;
    }
}
