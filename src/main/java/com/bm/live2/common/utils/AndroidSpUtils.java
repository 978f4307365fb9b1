/*
 * Static helpers over one SharedPreferences file. init must load it before any getter, put or
 * remove2 runs, since until then preferences is null. Getters return the given default when a key
 * is absent, and put picks the typed setter from the value's runtime class.
 */
package com.bm.live2.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AndroidSpUtils {

    private static SharedPreferences preferences;

    //第三方SDK是否完成初始化
    public static boolean isThirdSdkInitialized() {
        // Returns false when the flag was never stored.
        return getBoolean("init_thirdsdk_key", Boolean.FALSE);
    }

    public static Boolean getBoolean(String key, Boolean defaultValues) {
        return preferences.getBoolean(key, defaultValues);
    }

    public static Integer getInt(String key, Integer defaultValues) {
        return preferences.getInt(key, defaultValues);
    }

    public static Long getLong(String key, Long defaultValues) {
        return preferences.getLong(key, defaultValues);
    }

    public static String getString(String key, String defaultValues) {
        return preferences.getString(key, defaultValues);
    }


    public static void init(Context context) {
        preferences = context.getSharedPreferences("AndroidSpUtils_NEW", Context.MODE_PRIVATE);
    }



    /**
     * 保存存储的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     */
    public static void put(String key, Object object) {

        SharedPreferences.Editor editor = preferences.edit();

        // A null value puts the string "null", then returns without calling apply or commit.
        if (object == null) {
            editor.putString(key, "null");
            return;
        }

        //获取到要保存数据的类型
        String type = object.getClass().getSimpleName();
        // Matches on the simple class name. Any other type, such as Double, adds nothing, though
        // the editor is still applied and committed.
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }

        editor.apply();

        //我们写完之后一般都提交
        editor.commit();

    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove2(String key) {
        SharedPreferences.Editor edit = preferences.edit();
        // Removes the key and writes the change through apply.
        edit.remove(key).apply();
    }





}
