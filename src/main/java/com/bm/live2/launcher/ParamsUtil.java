/*
 * Reads back the Serializable params object stored under KEY_PARAMS, either in an Intent's extras
 * or in a Bundle. fromBundle, parse and fromIntent are the same two lookups under other names.
 */
package com.bm.live2.launcher;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * 页面参数：参数对象以 Serializable 放在 "params" 键下（Intent extra 或 Fragment arguments）。
 */
public class ParamsUtil {

    public static final String KEY_PARAMS = "params";

    // 没有参数或类型不符时返回 null
    public static <T extends Serializable> T getParams(Bundle bundle, Class<T> clazz) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.getSerializable(KEY_PARAMS);
        // A missing value, or one of a different class, gives null instead of a
        // ClassCastException.
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    public static <T extends Serializable> T getParams(Intent intent, Class<T> clazz) {
        // A null intent, or one without extras, gives null.
        return intent == null ? null : getParams(intent.getExtras(), clazz);
    }

    public static <T extends Serializable> T fromBundle(Bundle bundle, Class<T> clazz) {
        return getParams(bundle, clazz);
    }

    public static <T extends Serializable> T parse(Bundle bundle, Class<T> clazz) {
        return getParams(bundle, clazz);
    }

    public static <T extends Serializable> T fromIntent(Intent intent, Class<T> clazz) {
        return getParams(intent, clazz);
    }
}
