/*
 * Parses a JSON object of stream URLs into the inherited formatUrls map, keyed first by format and
 * then by definition. Each JSON key is split on "_": the first part names a static String constant
 * of LiveVideo.Definition, and the second part is the format key. The constant's value becomes the
 * inner key that holds the URL. A bad entry is skipped through the per-entry catch. selectFormat()
 * runs only when at least one format was stored.
 */
package com.bm.live2.common.manager;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.data.bean.LiveVideo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 直播流信息管理器
 */
public class LiveVideoManager extends BaseLiveVideoManager {
    /**
     * Reads, by reflection, the static field of LiveVideo.Definition named targetValue. If no such
     * field exists, NoSuchFieldException reaches the caller's catch and the entry is dropped.
     */
    private void putDefinitionField(Map<String,String> destMap, String targetValue, String realUrl) throws NoSuchFieldException, IllegalAccessException {
        if(TextUtils.isEmpty(targetValue) || destMap == null){
            return;
        }
        Field definitionField = LiveVideo.Definition.class.getDeclaredField(targetValue);
        definitionField.setAccessible(true);
        // The field is static, so the object passed to get is ignored.
        String destValue = (String) definitionField.get(LiveVideo.Definition.class);
        if (!TextUtils.isEmpty(destValue) && !TextUtils.isEmpty(realUrl)) {
            destMap.put(destValue, realUrl);
        }
    }

    @Override
    public void setUrl(String json) {
        if (TextUtils.isEmpty(json)) return;
        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        if (map == null) return;

        // Cleared only after the JSON parsed to a map, so a blank or null input keeps the previous
        // URLs.
        formatUrls.clear();

        Set<Map.Entry<String, String>> set = map.entrySet();

        for (Map.Entry<String,String> entry : set) {
            try {
                String keyStr = DefaultV.value(entry.getKey());

                String url = DefaultV.value(entry.getValue());

                // Example: key "X_Y" gives definition constant "X" and format "Y". A key without
                // "_" throws on keys[1] and is skipped.
                String[] keys = keyStr.split("_");
                String destKey = DefaultV.value(keys[0]);
                String destVal = DefaultV.value(keys[1]);

                if (TextUtils.isEmpty(destKey) || TextUtils.isEmpty(destVal) || TextUtils.isEmpty(url)) continue;


                Map<String, String> destValues = formatUrls.get(destVal);
                if (destValues == null) {
                    destValues = new HashMap<>();
                }
                putDefinitionField(destValues, destKey, url);

                // Stored even if putDefinitionField added nothing, which happens when the
                // constant's value is empty.
                formatUrls.put(destVal, destValues);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        if(!formatUrls.isEmpty()) {
            selectFormat();
        }
    }
}
