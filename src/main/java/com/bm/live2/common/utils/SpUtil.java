/*
 * Offers static typed get and put helpers over one MMKV store whose ID is the app's package name.
 * Every call goes through getInstance, which creates the singleton and opens the store on first
 * use under a class lock. Getters fall back to false, 0, "", or null when a key is absent. Putters
 * and remove silently skip empty keys, and putters also skip null values.
 */
package com.bm.live2.common.utils;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * 工具类:SharePreference管理类(基于MMKV机制)
 */
public class SpUtil {

    /**
     * volatile so that the double-checked locking in getInstance publishes fully built objects to
     * other threads.
     */
    private static volatile MMKV mmkv;
    private static volatile SpUtil instance;

    private SpUtil() {
    }

    private static SpUtil getInstance() {
        // The instance and the store are checked separately, so the store is opened even when the
        // instance already exists.
        if (instance == null || mmkv == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil();
                }
                if (mmkv == null) {
                    // MMKV requires its global initialization to have run before mmkvWithID is
                    // called.
                    mmkv = MMKV.mmkvWithID(AppUtils.getCurrentAppInfo().packageName);
                }
            }
        }
        return instance;
    }

    public static boolean contains(String key) {
        // An empty or null key reports absent without touching the store.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        return getInstance().getMmkv().contains(key);
    }

    public static boolean getBoolean(String key) {
        // Getters pass keys straight to MMKV, without the empty-key check that the putters apply.
        return getInstance().getMmkv().decodeBool(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defValue) {
        return getInstance().getMmkv().decodeBool(key, defValue);
    }

    public static int getInt(String key) {
        return getInstance().getMmkv().decodeInt(key, 0);
    }

    public static int getIntOrDefault(String key, int defValue) {
        return getInstance().getMmkv().decodeInt(key, defValue);
    }

    public static long getLong(String key) {
        return getInstance().getMmkv().decodeLong(key, 0L);
    }

    public static long getLongOrDefault(String key, long defValue) {
        return getInstance().getMmkv().decodeLong(key, defValue);
    }

    @Nullable
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return getInstance().getMmkv().decodeParcelable(key, tClass, null);
    }

    @NonNull
    public static String getString(String key) {
        return getInstance().getMmkv().decodeString(key, "");
    }

    @Nullable
    public static String getStringOrDefault(String key, String defaultValue) {
        return getInstance().getMmkv().decodeString(key, defaultValue);
    }

    @Nullable
    public static Set<String> getStringSet(String key) {
        // Gives null, not an empty set, when the key is absent.
        return getInstance().getMmkv().decodeStringSet(key, null);
    }

    @Nullable
    public static Set<String> getStringSetOrDefault(String key, Set<String> defValue) {
        return getInstance().getMmkv().decodeStringSet(key, defValue);
    }

    private MMKV getMmkv() {
        return mmkv;
    }

    public static void putBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        getInstance().getMmkv().encode(key, value);
    }

    public static void putInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        getInstance().getMmkv().encode(key, value);
    }

    public static void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        getInstance().getMmkv().encode(key, value);
    }

    public static void putParcelable(String key, Parcelable value) {
        // A null value is ignored rather than stored, so putting null never clears an existing
        // entry; remove does that.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }

        getInstance().getMmkv().encode(key, value);
    }

    public static void putString(String key, String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }

        getInstance().getMmkv().encode(key, value);
    }

    public static void putStringSet(String key, Set<String> values) {
        if (TextUtils.isEmpty(key) || values == null) {
            return;
        }

        getInstance().getMmkv().encode(key, values);
    }

    public static void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        getInstance().getMmkv().remove(key);
    }
}
