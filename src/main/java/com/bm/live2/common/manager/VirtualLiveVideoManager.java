/*
 * Fills the inherited formatUrls map, keyed by format and then by quality label, from a virtual
 * live stream's addresses and lets selectFormat choose among them. setUrl parses a PlayAddrBean
 * from JSON, clears the map and adds each non-empty flv, rtmp and m3u8 URL under the 标清 (standard)
 * key. onResolutionChanged sorts one raw URL into a format by prefix or extension, for example an
 * RTMP-prefixed URL goes to "rtmp", and adds it under the 高清 (high) key while keeping that
 * format's existing entries.
 */
package com.bm.live2.common.manager;

import android.text.TextUtils;

import com.bm.live2.common.data.bean.PlayAddrBean;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class VirtualLiveVideoManager extends BaseLiveVideoManager {


    @Override
    public void onResolutionChanged(String playAddrBean) {
        if (TextUtils.isEmpty(playAddrBean)) {
            return;
        }

        String format;
        if (playAddrBean.startsWith(BaseCommonConstant.RTMP_PREFIX)) {
            format = "rtmp";
        } else if (playAddrBean.contains(BaseCommonConstant.M3U8_EXTENSION)) {
            format = "m3u8";
        } else {
            format = "flv";
        }
        // Reuses the existing inner map so a high-quality URL is added next to the standard one
        // instead of replacing it.
        Map<String, String> urls = formatUrls.get(format);
        if (urls == null) {
            urls = new HashMap<>();
        }
        urls.put("高清", playAddrBean);
        formatUrls.put(format, urls);

        if (!formatUrls.isEmpty()) selectFormat();

    }

    @Override
    public void setUrl(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // A blank string or JSON that yields no bean leaves formatUrls and the current selection
        // unchanged.
        PlayAddrBean playAddrBean = new Gson().fromJson(s, PlayAddrBean.class);
        if (playAddrBean == null) {
            return;
        }
        formatUrls.clear();

        String flv = playAddrBean.getFlv();
        String m3u8 = playAddrBean.getM3u8();
        String rtmp = playAddrBean.getRtmp();
        Map<String, String> qualityUrls;
        if (!TextUtils.isEmpty(flv)) {
            qualityUrls = new HashMap<>();
            qualityUrls.put("标清", flv);
            formatUrls.put("flv", qualityUrls);
        }

        if (!TextUtils.isEmpty(rtmp)) {
            qualityUrls = new HashMap<>();
            qualityUrls.put("标清", rtmp);
            formatUrls.put("rtmp", qualityUrls);
        }
        if (!TextUtils.isEmpty(m3u8)) {
            qualityUrls = new HashMap<>();
            qualityUrls.put("标清", m3u8);
            formatUrls.put("m3u8", qualityUrls);
        }

        if (!formatUrls.isEmpty()) selectFormat();
    }


}
