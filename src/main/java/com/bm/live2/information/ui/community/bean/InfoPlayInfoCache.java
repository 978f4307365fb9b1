/*
 * Keeps InfoPlayInfo's title and thumbnail lookups but returns the URL that the
 * ProxyVideoCacheManager proxy, built from the application context, gives for the item's play URL.
 */
package com.bm.live2.information.ui.community.bean;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.micro_video.cache.ProxyVideoCacheManager;

public class InfoPlayInfoCache extends InfoPlayInfo {
    @Override
    public String getVideoUrl(Object entity) {
        if (entity != null && entity instanceof InfoNews) {
            InfoNews post = (InfoNews) entity;
            return ProxyVideoCacheManager.getProxy(AppUtils.getAppContext()).getProxyUrl(post.getPlayUrl());
        }
        return "";
    }
}
