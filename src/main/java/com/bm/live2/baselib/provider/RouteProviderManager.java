/*
 * Looks up an ARouter service by route path and returns it as the requested provider type, or null
 * when the path is empty or the lookup throws.
 */
package com.bm.live2.baselib.provider;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteProviderManager {
    public static <T extends IProvider> T findProvider(Class<T> type, String path) {
        if (TextUtils.isEmpty(path)) return null;
        T provider = null;
        try {
            // The cast is unchecked under erasure, so the type argument is not verified here; a
            // mismatched type shows up at the caller's first use.
            provider = (T) ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provider;
    }
}
