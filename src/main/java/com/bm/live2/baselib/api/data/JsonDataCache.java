/*
 * Caches one JSON string per integer type in SpUtil storage, together with its save time, and
 * treats an entry older than DURATION as gone. saveData writes both keys and also records the time
 * in the in-memory initMap. clearData blanks both keys and puts 0 in initMap. getData is the read
 * path that enforces expiry. getInitTime gives -1 for a type not saved or cleared since the
 * process started.
 */
package com.bm.live2.baselib.api.data;

import android.text.TextUtils;

import com.bm.live2.common.utils.SpUtil;

import java.util.HashMap;

/**
 * Json数据缓存
 */
@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class JsonDataCache {

    private static HashMap<Integer, Long> initMap = new HashMap<>();

    // 缓存有效时间
    private static final long DURATION = 120 * 1000;

    public static void clearData(int type) {
        SpUtil.putString("football_index_data_" + type, "");
        SpUtil.putInt("football_index_time_" + type, 0);
        initMap.put(type, 0L);
    }

    /**
     * 获取缓存时间
     *
     * @param type 数据类型
     * @return long
     */
    public static long getCacheTime(int type) {
        return SpUtil.getLongOrDefault("football_index_time_" + type, -1L);
    }

    /**
     * 从缓存中获取数据
     *
     * @param type 数据类型
     * @return String
     */
    public static String getData(int type) {
        String json = SpUtil.getString("football_index_data_" + type);
        long duration = System.currentTimeMillis() - getCacheTime(type);
        // DURATION is 120000 ms, so an entry saved at t and read at t + 121000 is cleared and ""
        // is returned; an empty stored string is returned as is, with nothing cleared.
        if (!TextUtils.isEmpty(json) && duration > DURATION) {
            clearData(type);
            return "";
        }
        return json;
    }

    /**
     * 获取初始化时间
     *
     * @param type 球类型
     * @return long
     */
    public static long getInitTime(int type) {
        Long time = initMap.get(type);
        if (time == null) {
            return -1;
        }
        return time;
    }

    /**
     * 保存数据到缓存中
     *
     * @param type 球类型
     * @param json 数据json
     */
    public static void saveData(int type, String json) {
        SpUtil.putString("football_index_data_" + type, json);
        final long time = System.currentTimeMillis();
        SpUtil.putLong("football_index_time_" + type, System.currentTimeMillis());
        initMap.put(type, time);
    }
}
