/*
 * Keeps stream addresses grouped first by transport format and then, inside the chosen format, by
 * quality name. It answers which qualities are available and which address belongs to each.
 * Subclasses fill formatUrls, call selectFormat to pick the flv, rtmp or m3u8 map as currentUrls,
 * then use getBestUrl, getResolutions and getUrlByResolution to feed setUrl. The 自动 entry is
 * resolved through the current bitrate by way of getQualityName.
 */
package com.bm.live2.common.manager;

import android.text.TextUtils;

import com.bm.live2.common.data.bean.LiveVideo;
import com.bm.live2.common.data.bean.RangeL;
import com.dueeeke.videocontroller.ControllerResolution;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveVideoManager {
    protected Map<String, Map<String, String>> formatUrls = new HashMap<>();//多视频切换数据源

    protected String currentFormat;//当前使用的视频格式
    protected Map<String, String> currentUrls;//当前播放的视频地址列表
    protected long bitrate = 200;//视频码率


    /**
     * Maps a bitrate onto a quality name by checking the LiveVideo.Range bands from lowest to
     * highest; a bitrate of zero or below, or one that matches none of the checks, yields an empty
     * string.
     */
    public static String getQualityName(long bitrate) {
        String quality = "";
        if (bitrate > 0 && bitrate <= LiveVideo.Range.ld.y) {
            quality = "流畅";
        } else if (LiveVideo.Range.sd.x <= bitrate && bitrate <= LiveVideo.Range.sd.y) {
            quality = "标清";
        } else if (LiveVideo.Range.hd.x <= bitrate && bitrate <= LiveVideo.Range.hd.y) {
            quality = "高清";
        } else if (LiveVideo.Range.ud.x <= bitrate) {
            quality = "蓝光";
        }

        return quality;
    }

    /**
     * The inverse of getQualityName: returns the band for a quality name, or null for an empty or
     * unknown name, including 原画质 and 自动.
     */
    public static RangeL getRangeByName(String name) {
        if (TextUtils.isEmpty(name)) return null;

        if ("蓝光".equals(name)) {
            return LiveVideo.Range.ud;
        } else if ("标清".equals(name)) {
            return LiveVideo.Range.sd;
        } else if ("高清".equals(name)) {
            return LiveVideo.Range.hd;
        } else if ("流畅".equals(name)) {
            return LiveVideo.Range.ld;
        }

        return null;
    }

    /**
     * 判断是否有地址数据
     */
    private boolean hasUrls() {
        return currentUrls != null && !currentUrls.isEmpty();
    }

    /**
     * Tries qualities in the fixed order 原画质, 高清, 蓝光, 标清, 流畅 and returns the first non-empty
     * address; 自动 is never chosen here, and an empty string means no usable address was found.
     */
    public String getBestUrl() {
        if (!hasUrls()) {
            return "";
        }

        String bestUrl = "";
        if (!TextUtils.isEmpty(bestUrl = getUrlByResolution("原画质"))) {
            return bestUrl;
        }
        if (!TextUtils.isEmpty(bestUrl = getUrlByResolution("高清"))) {
            return bestUrl;
        }
        if (!TextUtils.isEmpty(bestUrl = getUrlByResolution("蓝光"))) {
            return bestUrl;
        }
        if (!TextUtils.isEmpty(bestUrl = getUrlByResolution("标清"))) {
            return bestUrl;
        }
        if (!TextUtils.isEmpty(bestUrl = getUrlByResolution("流畅"))) {
            return bestUrl;
        }

        return "";
    }

    /**
     * Does a reverse lookup from an address to its quality key, skipping 自动 so that a match
     * reports a concrete quality; when two keys share an address, HashMap iteration order decides
     * which key is returned.
     */
    public String getResolutionKey(String url) {
        if (TextUtils.isEmpty(url) || !hasUrls()) {
            return "";
        }
        for (Map.Entry<String, String> entry : currentUrls.entrySet()) {
            if (url.equals(entry.getValue())) {
                if (!"自动".equals(entry.getKey())) {
                    return entry.getKey();
                }
            }
        }
        return "";
    }

    /**
     * 获取当前可以切换的视频清晰度
     */
    public List<ControllerResolution> getResolutions() {
        // The list order 原画质, 蓝光, 高清, 标清, 流畅, 自动 differs from the preference order that getBestUrl
        // uses.
        List<ControllerResolution> list = new ArrayList<>();
        if (!hasUrls()) {
            return list;
        }

        if (!TextUtils.isEmpty(currentUrls.get("原画质"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("原画质");
            list.add(resolution);
        }

        if (!TextUtils.isEmpty(currentUrls.get("蓝光"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("蓝光");
            list.add(resolution);
        }

        if (!TextUtils.isEmpty(currentUrls.get("高清"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("高清");
            list.add(resolution);
        }

        if (!TextUtils.isEmpty(currentUrls.get("标清"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("标清");
            list.add(resolution);
        }

        if (!TextUtils.isEmpty(currentUrls.get("流畅"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("流畅");
            list.add(resolution);
        }

        // 自动 holds an empty address, so it is tested with containsKey rather than an emptiness
        // check.
        if (currentUrls.containsKey("自动")) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("自动");
            list.add(resolution);
        }
        return list;
    }

    /**
     * 根据指定清晰度获取地址
     */
    public String getUrlByResolution(String key) {
        if (TextUtils.isEmpty(key) || !hasUrls()) {
            return "";
        }
        // 自动 has no address of its own: the current bitrate picks a quality name, so a bitrate
        // inside the sd band looks up 标清; if that quality has no entry, the result is null rather
        // than an empty string.
        if ("自动".equals(key)) {
            return currentUrls.get(getQualityName(bitrate));
        } else {
            return currentUrls.get(key);
        }
    }

    public void onResolutionChanged(String format) {
    }
    public abstract void setUrl(String url);

    public void setBitrate(long bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * Picks the first non-empty map in the order flv, rtmp, m3u8; if none qualifies, currentFormat
     * and currentUrls keep their previous values.
     */
    protected void selectFormat() {
        Map<String, String> m3u8Urls = formatUrls.get("m3u8");
        Map<String, String> flvUrls = formatUrls.get("flv");
        Map<String, String> rtmpUrls = formatUrls.get("rtmp");

        if (flvUrls != null && !flvUrls.isEmpty()) {
            currentFormat = ("flv");
            currentUrls = flvUrls;
            Logan.logWithTag("0x主播直播间", "当前格式么=flv");
        } else if (rtmpUrls != null && !rtmpUrls.isEmpty()) {
            currentFormat = ("rtmp");
            currentUrls = rtmpUrls;
            Logan.logWithTag("0x主播直播间", "当前格式么=rtmp");
        } else if (m3u8Urls != null && !m3u8Urls.isEmpty()) {
            currentFormat = ("m3u8");
            currentUrls = m3u8Urls;
            Logan.logWithTag("0x主播直播间", "当前格式么=m3u8");
        }

        // 多个清晰度时增加"自动"选项
        if (hasUrls() && currentUrls.size() > 1) {
            currentUrls.put("自动", "");
        }
    }

}
